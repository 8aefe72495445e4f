package stubserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * STAND-IN server endpoints (see StubServer): a student's unit tests ("unit_tests" of the
 * student's class) and results ("unit_test_results"). A test's "attachment" names the question
 * paper, a file written from the test's data and served under /files/.
 */
class UnitTestRoutes {
    static void register(StubServer server) {
        server.route("get_student_unit_test_list", params -> {
            JsonObject student = server.find("students", "stu_id", String.valueOf(params.get("stud_id")));
            if (student == null)
                return StubServer.fail("Unknown student");
            List<Map<String, Object>> tests = new ArrayList<>();
            for (JsonElement e : server.table("unit_tests")) {
                JsonObject test = e.getAsJsonObject();
                if (!str(test, "class_id").equals(str(student, "class_id")))
                    continue;
                Map<String, Object> row = testRow(server, test);
                row.put("description", str(test, "description"));
                row.put("unit_test_date", str(test, "unit_test_date"));
                String attachment = str(test, "attachment");
                if (!attachment.isEmpty()) {
                    String paper = "UNIT TEST\nSubject: " + row.get("sub_name") + "\nDate: " + str(test, "unit_test_date")
                            + "\nTotal marks: " + row.get("total_marks") + "\n\n" + str(test, "description") + "\n";
                    Files.write(server.file(attachment).toPath(), paper.getBytes(StandardCharsets.UTF_8));
                    attachment = server.fileUrl(attachment);
                }
                row.put("attachment", attachment);
                row.put("has_result", result(server, str(student, "stu_id"), str(test, "unit_test_id")) != null);
                tests.add(row);
            }
            return StubServer.ok(tests);
        });
        server.route("get_student_unit_test_result", params -> {
            JsonObject result = result(server, String.valueOf(params.get("stud_id")), String.valueOf(params.get("unit_test_id")));
            if (result == null)
                return StubServer.fail("No result");
            Map<String, Object> row = testRow(server, server.find("unit_tests", "unit_test_id", str(result, "unit_test_id")));
            row.put("obtained_marks", str(result, "obtained_marks"));
            row.put("remark", str(result, "remark"));
            return StubServer.ok(row);
        });
    }

    /** The test's id, subject name and total marks. */
    private static Map<String, Object> testRow(StubServer server, JsonObject test) {
        Map<String, Object> row = new LinkedHashMap<>();
        row.put("unit_test_id", test.get("unit_test_id").getAsInt());
        row.put("sub_name", str(server.find("subjects", "sub_id", str(test, "sub_id")), "sub_name"));
        row.put("total_marks", test.get("total_marks").getAsInt());
        return row;
    }

    private static JsonObject result(StubServer server, String studentId, String unitTestId) {
        for (JsonElement e : server.table("unit_test_results")) {
            JsonObject row = e.getAsJsonObject();
            if (str(row, "stud_id").equals(studentId) && str(row, "unit_test_id").equals(unitTestId))
                return row;
        }
        return null;
    }

    private static String str(JsonObject row, String key) {
        return row == null || !row.has(key) || row.get(key).isJsonNull() ? "" : row.get(key).getAsString();
    }
}
