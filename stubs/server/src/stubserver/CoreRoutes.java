package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.awt.Color;
import java.util.Map;
import java.util.Random;

/**
 * STAND-IN server endpoints (see StubServer) for signing in and the home screen: login, logout,
 * forgot password, app version, schools, home notices and a parent's children. Also writes each
 * student's photo (stu_photo of the students table; one solid colour each) served under /files/.
 */
class CoreRoutes {

    static void register(StubServer server) {
        for (JsonElement row : server.table("students")) {
            JsonObject student = row.getAsJsonObject();
            server.png(student.get("stu_photo").getAsString(), 48, 48,
                    Color.getHSBColor((student.get("stu_id").getAsInt() % 7) / 7f, 0.6f, 0.85f));
        }

        // Username, password, type ("S", "T" or "P"; the admin signs in as "T") and school must
        // all match a user.
        server.route("login", p -> {
            for (JsonElement row : server.table("users")) {
                JsonObject user = row.getAsJsonObject();
                if (user.get("username").getAsString().equals(p.get("username"))
                        && user.get("password").getAsString().equals(p.get("password"))
                        && user.get("type").getAsString().equals(p.get("type"))
                        && user.get("school_id").getAsString().equals(p.get("school_id"))) {
                    Map<String, Object> credential = StubServer.reply(1, "message", "Login successful");
                    credential.put("uid", user.get("uid").getAsInt());
                    for (String id : new String[]{"stud_id", "teacher_id", "admin_id"})
                        if (user.has(id))
                            credential.put(id, user.get(id).getAsInt());
                    return credential;
                }
            }
            return StubServer.fail("Invalid username or password");
        });

        server.route("logout", p -> server.find("users", "uid", p.get("user_id")) == null
                ? StubServer.fail("No such user") : StubServer.reply(1, "message", "Logged out successfully"));

        // type "A" is the admin, who is stored as staff ("T") with an admin_id.
        server.route("forgot_password", p -> {
            for (JsonElement row : server.table("users")) {
                JsonObject user = row.getAsJsonObject();
                boolean typeMatches = "A".equals(p.get("type")) ? user.has("admin_id")
                        : user.get("type").getAsString().equals(p.get("type")) && !user.has("admin_id");
                if (typeMatches && user.get("username").getAsString().equals(p.get("username"))) {
                    user.addProperty("password", String.format("%06d", new Random().nextInt(1000000)));
                    return StubServer.reply(1, "message", "Your password has been reset. The new password has been sent to your registered mobile number.");
                }
            }
            return StubServer.fail("No user found with this username");
        });

        server.route("get_version", p -> StubServer.ok(server.data().get("version").getAsString()));

        server.route("get_schools", p -> StubServer.ok(server.table("schools")));

        // The notices of the user's role (the user_type sent is not trusted: the admin sends
        // "null"); a parent sees the students' notices.
        server.route("get_home_notices", p -> {
            JsonObject user = server.find("users", "uid", p.get("user_id"));
            if (user == null)
                return StubServer.fail("No such user");
            String role = user.has("admin_id") ? "A" : user.get("type").getAsString().equals("P") ? "S" : user.get("type").getAsString();
            JsonArray notices = new JsonArray();
            for (JsonElement row : server.table("notices"))
                if (row.getAsJsonObject().get("user_type").getAsString().equals(role))
                    notices.add(row);
            return StubServer.ok(notices);
        });

        server.route("get_child_of_parent", p -> {
            JsonArray children = new JsonArray();
            for (JsonElement row : server.table("students")) {
                if (!row.getAsJsonObject().get("parent_mobile").getAsString().equals(p.get("mobile_no")))
                    continue;
                JsonObject child = row.getAsJsonObject().deepCopy();
                child.addProperty("stu_photo", server.fileUrl(child.get("stu_photo").getAsString()));
                children.add(child);
            }
            if (children.size() == 0)
                return StubServer.fail("No children found for this mobile number");
            JsonObject data = new JsonObject();
            data.add("student_info", children);
            return StubServer.ok(data);
        });
    }
}
