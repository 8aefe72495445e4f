package stubserver;

import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static stubserver.StubServer.str;

/**
 * STAND-IN server endpoints (see StubServer): a student's fees, payments and fee receipt. Fees
 * belong to a standard ("fees"), concessions to a student ("fee_concessions"); paid is the sum of
 * the stored payments ("fee_payments") and a payment made in the app is added to them.
 */
class FeeRoutes {
    static void register(StubServer server) {
        server.route("get_student_fee_list", params -> {
            JsonObject student = server.find("students", "stu_id", params.get("stud_id"));
            if (student == null)
                return StubServer.fail("Unknown student");
            List<Map<String, Object>> fees = new ArrayList<>();
            for (JsonObject fee : fees(server, student))
                fees.add(feeRow(server, student, fee));
            return StubServer.ok(fees);
        });
        server.route("get_student_fee_history", params -> {
            JsonObject student = server.find("students", "stu_id", params.get("stud_id"));
            if (student == null)
                return StubServer.fail("Unknown student");
            return StubServer.ok(payments(server, student, null));
        });
        server.route("pay_fee_with_razor_pay", params -> {
            JsonObject student = server.find("students", "stu_id", params.get("stud_id"));
            JsonObject fee = server.find("fees", "fees_id", params.get("fee_id"));
            if (student == null || fee == null || !str(fee, "std_id").equals(str(student, "std_id")))
                return StubServer.fail("Unknown student or fee");
            JsonObject payment = new JsonObject();
            payment.addProperty("stud_id", student.get("stu_id").getAsInt());
            payment.addProperty("fees_id", fee.get("fees_id").getAsInt());
            payment.addProperty("tran_mode", "RAZORPAY");
            payment.addProperty("tran_date", LocalDate.now().toString());
            payment.addProperty("tran_amount", Integer.parseInt(params.get("amt")));
            payment.addProperty("tran_cheque_no", params.get("tx_no"));
            server.table("fee_payments").add(payment);
            return StubServer.reply(1, "message", "Payment saved");
        });
        server.route("download_fee_receipt", params -> {
            JsonObject student = server.find("students", "stu_id", params.get("stud_id"));
            if (student == null)
                return StubServer.fail("Unknown student");
            StringBuilder receipt = new StringBuilder("FEE RECEIPT\nStudent: " + str(student, "stu_name")
                    + " (" + str(student, "stu_id") + ")\n");
            int count = 0;
            for (JsonObject fee : fees(server, student)) {
                Map<String, Object> row = feeRow(server, student, fee);
                receipt.append("\n").append(row.get("fees_name")).append("\nAmount: ").append(row.get("fees_amount"))
                        .append("\nConcession: ").append(row.get("fee_concession"))
                        .append("\nPaid: ").append(row.get("fees_paid_amount"))
                        .append("\nRemaining: ").append(row.get("remaning_amout")).append("\nPayments:\n");
                for (JsonObject payment : payments(server, student, fee)) {
                    receipt.append(str(payment, "tran_date")).append("  ").append(str(payment, "tran_mode")).append("  ")
                            .append(str(payment, "tran_amount")).append("  ").append(str(payment, "tran_cheque_no")).append("\n");
                    count++;
                }
            }
            // Named by the number of payments, so a receipt made after a new payment is a new file.
            String name = "fee_receipt_" + str(student, "stu_id") + "_" + count + ".txt";
            server.write(name, receipt.toString());
            return StubServer.reply(1, "output", server.fileUrl(name));
        });
    }

    /** The fees of the student's standard. */
    private static List<JsonObject> fees(StubServer server, JsonObject student) {
        return server.rows("fees", "std_id", str(student, "std_id"));
    }

    /** The student's payments, of one fee or (fee null) of all. */
    static List<JsonObject> payments(StubServer server, JsonObject student, JsonObject fee) {
        List<JsonObject> payments = new ArrayList<>();
        for (JsonObject payment : server.rows("fee_payments", "stud_id", str(student, "stu_id")))
            if (fee == null || str(payment, "fees_id").equals(str(fee, "fees_id")))
                payments.add(payment);
        return payments;
    }

    /** A fee as the app reads it: paid is the sum of payments, remaining what is still owed. */
    static Map<String, Object> feeRow(StubServer server, JsonObject student, JsonObject fee) {
        int paid = 0;
        for (JsonObject payment : payments(server, student, fee))
            paid += payment.get("tran_amount").getAsInt();
        int concession = 0;
        for (JsonObject row : server.rows("fee_concessions", "stud_id", str(student, "stu_id")))
            if (str(row, "fees_id").equals(str(fee, "fees_id")))
                concession += row.get("fee_concession").getAsInt();
        int amount = fee.get("fees_amount").getAsInt();
        Map<String, Object> row = new LinkedHashMap<>();
        row.put("fees_id", fee.get("fees_id").getAsInt());
        row.put("fees_name", str(fee, "fees_name"));
        row.put("fees_amount", amount);
        row.put("fees_paid_amount", paid);
        row.put("fee_concession", concession);
        row.put("remaning_amout", amount - paid - concession);
        return row;
    }
}
