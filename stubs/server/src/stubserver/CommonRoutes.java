package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.awt.Color;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * STAND-IN server endpoints (see StubServer) for the app's shared calls: change password, a
 * teacher's standards, classes and subjects, students of a class, one-time attendance standards,
 * the organisation's details and home assignments. Also writes the gallery images
 * gallery_1.png .. gallery_3.png (one solid colour each) served under /files/.
 */
class CommonRoutes {

    private static final Color[] GALLERY_COLOURS = {new Color(0x1E88E5), new Color(0x43A047), new Color(0xFB8C00)};

    static void register(StubServer server) {
        for (int i = 0; i < GALLERY_COLOURS.length; i++)
            server.png("gallery_" + (i + 1) + ".png", 64, 48, GALLERY_COLOURS[i]);

        // The app reads change_password's message from "data".
        server.route("change_password", p -> {
            JsonObject user = server.find("users", "uid", p.get("user_id"));
            if (user == null)
                return StubServer.reply(0, "data", "No such user");
            if (!user.get("password").getAsString().equals(p.get("old_password")))
                return StubServer.reply(0, "data", "Old password is wrong");
            user.addProperty("password", p.get("new_password"));
            return StubServer.reply(1, "data", "Password changed successfully");
        });

        server.route("get_standards", p -> standards(server, standardIds(server, "teacher_subjects", p.get("teacher_id"))));

        server.route("get_one_time_standards", p -> standards(server, standardIds(server, "teachers", p.get("teacher_id"))));

        server.route("get_class_n_subjects", p -> {
            List<Object> classes = new ArrayList<>();
            List<Object> subjects = new ArrayList<>();
            for (JsonObject row : server.rows("teacher_subjects", "teacher_id", p.get("teacher_id"))) {
                if (!row.get("std_id").getAsString().equals(p.get("std_id")))
                    continue;
                JsonObject cls = server.find("classes", "class_id", row.get("class_id").getAsString());
                JsonObject sub = server.find("subjects", "sub_id", row.get("sub_id").getAsString());
                if (!classes.contains(cls))
                    classes.add(cls);
                if (!subjects.contains(sub))
                    subjects.add(sub);
            }
            if (classes.isEmpty())
                return StubServer.fail("No classes found");
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("class_data", classes);
            data.put("subject_data", subjects);
            return StubServer.ok(data);
        });

        server.route("get_one_time_standards_n_class", p -> {
            List<Object> data = new ArrayList<>();
            for (JsonObject teacher : server.rows("teachers", "teacher_id", p.get("teacher_id"))) {
                if (!teacher.get("std_id").getAsString().equals(p.get("std_id")))
                    continue;
                Map<String, Object> row = new LinkedHashMap<>();
                row.put("std_id", teacher.get("std_id").getAsInt());
                row.put("std_name", server.find("standards", "std_id", p.get("std_id")).get("std_name").getAsString());
                row.put("class_id", teacher.get("class_id").getAsInt());
                row.put("class_name", server.find("classes", "class_id", teacher.get("class_id").getAsString()).get("class_name").getAsString());
                data.add(row);
            }
            return data.isEmpty() ? StubServer.fail("No classes found") : StubServer.ok(data);
        });

        server.route("get_student_list", p -> {
            List<Object> data = new ArrayList<>();
            for (JsonObject student : server.rows("students", "std_id", p.get("std_id")))
                if (student.get("class_id").getAsString().equals(p.get("class_id")))
                    data.add(student);
            if (data.isEmpty())
                return StubServer.fail("No students found");
            Map<String, Object> body = StubServer.ok(data);
            body.put("date", p.get("date"));
            return body;
        });

        server.route("get_organization_details", p -> {
            JsonElement organization = server.data().get("organization");
            return organization == null ? StubServer.fail("No details found") : StubServer.ok(organization);
        });

        server.route("get_home_assignment", p -> assignments(server, server.table("home_assignments")));

        server.route("get_student_home_assignment", p -> {
            JsonObject student = server.find("students", "stu_id", p.get("stud_id"));
            if (student == null)
                return StubServer.fail("No such student");
            JsonArray ofClass = new JsonArray();
            for (JsonObject row : server.rows("home_assignments", "class_id", student.get("class_id").getAsString()))
                ofClass.add(row);
            return assignments(server, ofClass);
        });
    }

    private static List<String> standardIds(StubServer server, String table, String teacherId) {
        List<String> ids = new ArrayList<>();
        for (JsonObject row : server.rows(table, "teacher_id", teacherId))
            if (!ids.contains(row.get("std_id").getAsString()))
                ids.add(row.get("std_id").getAsString());
        return ids;
    }

    private static Map<String, Object> standards(StubServer server, List<String> ids) {
        if (ids.isEmpty())
            return StubServer.fail("No standards found");
        List<Object> standards = new ArrayList<>();
        for (String id : ids)
            standards.add(server.find("standards", "std_id", id));
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("standard_data", standards);
        return StubServer.ok(data);
    }

    /** The assignments with their subject and class names. */
    private static Map<String, Object> assignments(StubServer server, JsonArray rows) {
        List<Object> data = new ArrayList<>();
        for (JsonElement element : rows) {
            JsonObject row = element.getAsJsonObject().deepCopy();
            row.addProperty("sub_name", server.find("subjects", "sub_id", row.get("sub_id").getAsString()).get("sub_name").getAsString());
            row.addProperty("class_name", server.find("classes", "class_id", row.get("class_id").getAsString()).get("class_name").getAsString());
            data.add(row);
        }
        return data.isEmpty() ? StubServer.fail("No assignments found") : StubServer.ok(data);
    }
}
