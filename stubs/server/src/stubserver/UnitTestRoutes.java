package stubserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static stubserver.StubServer.str;

/**
 * STAND-IN server endpoints (see StubServer): a student's unit tests ("unit_tests" of the
 * student's class) and results ("unit_test_results"). A test's "attachment" names the question
 * paper, a file written from the test's data and served under /files/.
 */
class UnitTestRoutes {
    static void register(StubServer server) {
        for (JsonElement e : server.table("unit_tests")) {
            JsonObject test = e.getAsJsonObject();
            if (str(test, "attachment").isEmpty())
                continue;
            String paper = "UNIT TEST\nSubject: " + str(server.find("subjects", "sub_id", str(test, "sub_id")), "sub_name")
                    + "\nDate: " + str(test, "unit_test_date") + "\nTotal marks: " + str(test, "total_marks")
                    + "\n\n" + str(test, "description") + "\n";
            server.write(str(test, "attachment"), paper);
        }
        server.route("get_student_unit_test_list", params -> {
            JsonObject student = server.find("students", "stu_id", params.get("stud_id"));
            if (student == null)
                return StubServer.fail("Unknown student");
            List<Map<String, Object>> tests = new ArrayList<>();
            for (JsonObject test : server.rows("unit_tests", "class_id", str(student, "class_id"))) {
                Map<String, Object> row = testRow(server, test);
                row.put("description", str(test, "description"));
                row.put("unit_test_date", str(test, "unit_test_date"));
                String attachment = str(test, "attachment");
                row.put("attachment", attachment.isEmpty() ? "" : server.fileUrl(attachment));
                row.put("has_result", result(server, str(student, "stu_id"), str(test, "unit_test_id")) != null);
                tests.add(row);
            }
            return StubServer.ok(tests);
        });
        server.route("get_student_unit_test_result", params -> {
            JsonObject result = result(server, params.get("stud_id"), params.get("unit_test_id"));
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
        for (JsonObject row : server.rows("unit_test_results", "stud_id", studentId))
            if (str(row, "unit_test_id").equals(unitTestId))
                return row;
        return null;
    }
}
