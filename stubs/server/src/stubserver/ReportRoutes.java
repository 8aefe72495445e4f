package stubserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import static stubserver.StubServer.str;

/**
 * STAND-IN server endpoints (see StubServer): the admin's seven reports. Each writes a CSV file
 * from the seed data for the choices sent, serves it under /files/ and answers
 * {"status":1,"output":link}; choices with no data answer status 0.
 */
class ReportRoutes {
    static void register(StubServer server) {
        server.route("download_exam_time_table_report", params -> {
            List<String> rows = new ArrayList<>();
            for (JsonElement e : server.table("exam_timetable")) {
                JsonObject exam = e.getAsJsonObject();
                rows.add(csv(str(exam, "exam_name"), name(server, "standards", "std_id", exam, "std_name"),
                        name(server, "subjects", "sub_id", exam, "sub_name"), str(exam, "exam_date"), str(exam, "exam_time")));
            }
            return report(server, "exam_time_table.csv", "Exam,Standard,Subject,Date,Time", rows);
        });
        server.route("download_student_report", params -> {
            List<String> rows = new ArrayList<>();
            for (JsonObject student : students(server, params))
                rows.add(csv(str(student, "roll_no"), str(student, "stu_name"), str(student, "parent_mobile")));
            return report(server, "students_" + params.get("std_id") + "_" + params.get("class_id") + ".csv",
                    "Roll No,Name,Parent Mobile", rows);
        });
        server.route("download_employee_report", params -> {
            List<String> rows = new ArrayList<>();
            for (JsonObject emp : server.rows("employees", "emp_type", params.get("emp_type")))
                rows.add(csv(str(emp, "emp_id"), str(emp, "name"), str(emp, "mobile"), str(emp, "joining_date")));
            return report(server, "employees_" + safe(params.get("emp_type")) + ".csv", "Employee Id,Name,Mobile,Joining Date", rows);
        });
        server.route("download_employee_attendance_report", params -> {
            String month = month(params);
            List<String> rows = new ArrayList<>();
            for (JsonElement e : server.table("employee_attendance")) {
                JsonObject day = e.getAsJsonObject();
                JsonObject emp = server.find("employees", "emp_id", str(day, "emp_id"));
                if (str(day, "date").startsWith(month) && str(emp, "emp_type").equals(params.get("emp_type")))
                    rows.add(csv(str(day, "date"), str(emp, "name"), str(day, "status")));
            }
            return report(server, "employee_attendance_" + safe(params.get("emp_type")) + "_" + month + ".csv",
                    "Date,Employee,Status", rows);
        });
        server.route("download_student_attendance_report", params -> {
            // As in AttendanceRoutes, a "student_attendance" row gives a day of the current month.
            LocalDate today = LocalDate.now();
            boolean day = "day".equals(params.get("type"));
            String period = day ? params.get("date") : month(params);
            List<String> rows = new ArrayList<>();
            for (JsonObject student : students(server, params))
                for (JsonElement e : server.table("student_attendance")) {
                    JsonObject row = e.getAsJsonObject();
                    String date = today.withDayOfMonth(row.get("day").getAsInt()).toString();
                    if (str(row, "stud_id").equals(str(student, "stu_id")) && date.startsWith(period))
                        rows.add(csv(date, str(student, "stu_name"), str(row, "title").isEmpty() ? "Holiday" : str(row, "title"), str(row, "remark")));
                }
            return report(server, "student_attendance_" + params.get("std_id") + "_" + params.get("class_id") + "_" + period + ".csv",
                    "Date,Student,Status,Remark", rows);
        });
        server.route("download_fee_report", params -> {
            List<String> rows = new ArrayList<>();
            boolean summary = "summary".equals(params.get("type"));
            String choice = summary ? params.get("summary_type") : params.get("collection_type");
            for (JsonObject fee : server.rows("fees", "std_id", params.get("std_id")))
                for (JsonObject student : server.rows("students", "std_id", str(fee, "std_id"))) {
                    if (!summary) {
                        for (JsonObject payment : FeeRoutes.payments(server, student, fee))
                            if (str(payment, "tran_mode").equalsIgnoreCase(choice))
                                rows.add(csv(str(payment, "tran_date"), str(student, "stu_name"), str(fee, "fees_name"),
                                        str(payment, "tran_mode"), str(payment, "tran_amount"), str(payment, "tran_cheque_no")));
                        continue;
                    }
                    Map<String, Object> row = FeeRoutes.feeRow(server, student, fee);
                    if ("All".equals(choice) || "Paid".equals(choice) == ((int) row.get("remaning_amout") <= 0))
                        rows.add(csv(str(student, "stu_name"), str(fee, "fees_name"), str(fee, "fees_amount"),
                                String.valueOf(row.get("fee_concession")), String.valueOf(row.get("fees_paid_amount")),
                                String.valueOf(row.get("remaning_amout"))));
                }
            return report(server, "fees_" + params.get("std_id") + "_" + safe(choice) + ".csv", summary
                    ? "Student,Fee,Amount,Concession,Paid,Remaining" : "Date,Student,Fee,Mode,Amount,Cheque/Trans No", rows);
        });
        server.route("download_salary_report", params -> {
            List<String> rows = new ArrayList<>();
            for (JsonElement e : server.table("salaries")) {
                JsonObject salary = e.getAsJsonObject();
                if (str(salary, "month").equals(params.get("month")) && str(salary, "year").equals(params.get("year")))
                    rows.add(csv(name(server, "employees", "emp_id", salary, "name"), str(salary, "basic"),
                            str(salary, "deductions"), str(salary, "net"), str(salary, "paid_date")));
            }
            return report(server, "salaries_" + month(params) + ".csv", "Employee,Basic,Deductions,Net,Paid On", rows);
        });
    }

    /** Writes the CSV and answers its link, or status 0 when there are no rows. */
    static Map<String, Object> report(StubServer server, String fileName, String header, List<String> rows) {
        if (rows.isEmpty())
            return StubServer.fail("No data for this report");
        server.write(fileName, header + "\n" + String.join("\n", rows) + "\n");
        return StubServer.reply(1, "output", server.fileUrl(fileName));
    }

    /** The students of the standard and class sent. */
    static List<JsonObject> students(StubServer server, Map<String, String> params) {
        List<JsonObject> students = new ArrayList<>();
        for (JsonObject student : server.rows("students", "class_id", params.get("class_id")))
            if (str(student, "std_id").equals(params.get("std_id")))
                students.add(student);
        return students;
    }

    /** "yyyy-MM" of the month and year sent. */
    static String month(Map<String, String> params) {
        return params.get("year") + "-" + String.format("%02d", Integer.parseInt(params.get("month")));
    }

    /** The name column of the row of table whose id equals the row's id. */
    static String name(StubServer server, String table, String idKey, JsonObject row, String nameKey) {
        return str(server.find(table, idKey, str(row, idKey)), nameKey);
    }

    static String safe(String value) {
        return String.valueOf(value).replaceAll("[^A-Za-z0-9]", "_");
    }

    static String csv(String... values) {
        StringBuilder line = new StringBuilder();
        for (String value : values) {
            if (line.length() > 0)
                line.append(',');
            line.append(value.contains(",") || value.contains("\"") ? "\"" + value.replace("\"", "\"\"") + "\"" : value);
        }
        return line.toString();
    }
}
