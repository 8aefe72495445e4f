package stubserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * STAND-IN server endpoints (see StubServer): the admin's standards, the classes and subjects of a
 * standard, and a class's time table (seed table "timetable": one row per class and day, in week
 * order, with its periods).
 */
class TimeTableRoutes {
    static void register(StubServer server) {
        server.route("get_admin_standard", params -> {
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("standard_data", server.table("standards"));
            return StubServer.ok(data);
        });
        server.route("get_class_n_subjects_for_admin", params -> {
            String stdId = params.get("std_id");
            if (server.find("standards", "std_id", stdId) == null)
                return StubServer.fail("Unknown standard");
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("class_data", server.rows("classes", "std_id", stdId));
            data.put("subject_data", server.rows("subjects", "std_id", stdId));
            return StubServer.ok(data);
        });
        server.route("get_admin_time_table", params -> {
            List<Object> days = new ArrayList<>();
            List<Object> timeTable = new ArrayList<>();
            for (JsonObject day : server.rows("timetable", "class_id", params.get("class_id"))) {
                Map<String, Object> dayName = new LinkedHashMap<>();
                dayName.put("days_name", day.get("day").getAsString());
                days.add(dayName);
                List<Object> periods = new ArrayList<>();
                for (JsonElement e : day.getAsJsonArray("periods")) {
                    JsonObject period = e.getAsJsonObject();
                    Map<String, Object> row = new LinkedHashMap<>();
                    row.put("period_time", period.get("time").getAsString());
                    row.put("sub_name", server.find("subjects", "sub_id", period.get("sub_id").getAsString()).get("sub_name").getAsString());
                    row.put("teacher_name", server.find("employees", "emp_id", period.get("emp_id").getAsString()).get("name").getAsString());
                    periods.add(row);
                }
                Map<String, Object> dayPeriods = new LinkedHashMap<>();
                dayPeriods.put("periods", periods);
                timeTable.add(dayPeriods);
            }
            if (days.isEmpty())
                return StubServer.fail("No time table for this class");
            Map<String, Object> body = new LinkedHashMap<>();
            body.put("status", 1);
            body.put("time_table_days", days);
            body.put("time_table", timeTable);
            return body;
        });
    }
}
