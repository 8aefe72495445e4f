package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.imageio.ImageIO;

/**
 * STAND-IN server endpoints (see StubServer) for the app's shared calls: change password, a
 * teacher's standards, classes and subjects, students of a class, one-time attendance standards,
 * the organisation's details and home assignments. Also writes the gallery images
 * gallery_1.png .. gallery_3.png (one solid colour each) served under /files/.
 */
class CommonRoutes {

    private static final Color[] GALLERY_COLOURS = {new Color(0x1E88E5), new Color(0x43A047), new Color(0xFB8C00)};

    static void register(StubServer server) {
        try {
            for (int i = 0; i < GALLERY_COLOURS.length; i++) {
                BufferedImage image = new BufferedImage(64, 48, BufferedImage.TYPE_INT_RGB);
                for (int x = 0; x < 64; x++)
                    for (int y = 0; y < 48; y++)
                        image.setRGB(x, y, GALLERY_COLOURS[i].getRGB());
                ImageIO.write(image, "png", server.file("gallery_" + (i + 1) + ".png"));
            }
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }

        server.route("change_password", p -> {
            JsonObject user = server.find("users", "uid", p.get("user_id"));
            if (user == null)
                return message(0, "No such user");
            if (!user.get("password").getAsString().equals(p.get("old_password")))
                return message(0, "Old password is wrong");
            user.addProperty("password", p.get("new_password"));
            return message(1, "Password changed successfully");
        });

        server.route("get_standards", p -> standards(server, standardIds(server, "teacher_subjects", p.get("teacher_id"))));

        server.route("get_one_time_standards", p -> standards(server, standardIds(server, "teachers", p.get("teacher_id"))));

        server.route("get_class_n_subjects", p -> {
            List<Object> classes = new ArrayList<>();
            List<Object> subjects = new ArrayList<>();
            for (JsonObject row : rows(server, "teacher_subjects", "teacher_id", p.get("teacher_id"))) {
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
            for (JsonObject teacher : rows(server, "teachers", "teacher_id", p.get("teacher_id"))) {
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
            for (JsonObject student : rows(server, "students", "std_id", p.get("std_id")))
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
            for (JsonObject row : rows(server, "home_assignments", "class_id", student.get("class_id").getAsString()))
                ofClass.add(row);
            return assignments(server, ofClass);
        });
    }

    /** A reply whose data is a message, as the app reads change_password's answer. */
    private static Map<String, Object> message(int status, String text) {
        Map<String, Object> body = new LinkedHashMap<>();
        body.put("status", status);
        body.put("data", text);
        return body;
    }

    private static List<JsonObject> rows(StubServer server, String table, String key, String value) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonElement row : server.table(table))
            if (row.getAsJsonObject().get(key).getAsString().equals(value))
                rows.add(row.getAsJsonObject());
        return rows;
    }

    private static List<String> standardIds(StubServer server, String table, String teacherId) {
        List<String> ids = new ArrayList<>();
        for (JsonObject row : rows(server, table, "teacher_id", teacherId))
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
