package stubserver;

import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * STAND-IN server endpoints (see StubServer): one student's attendance for a month of a year.
 * Rows of "student_attendance" give a day of the current month ("day"), so the seed always lies
 * in the month the calendar opens on; a title of "" is a holiday. The totals are counted from the
 * month's rows; working days are the days that are not holidays.
 */
class AttendanceRoutes {
    static void register(StubServer server) {
        server.route("get_student_attendance", params -> {
            String studentId = params.get("stud_id");
            if (server.find("students", "stu_id", studentId) == null)
                return StubServer.fail("Unknown student");
            LocalDate today = LocalDate.now();
            // The seed rows lie in the current month only.
            boolean thisMonth = Integer.parseInt(params.get("month")) == today.getMonthValue()
                    && Integer.parseInt(params.get("year")) == today.getYear();
            List<Map<String, Object>> days = new ArrayList<>();
            int present = 0, absent = 0, leave = 0, holidays = 0;
            for (JsonObject row : thisMonth ? server.rows("student_attendance", "stud_id", studentId) : new ArrayList<JsonObject>()) {
                String title = row.get("title").getAsString();
                if (title.equalsIgnoreCase("Present"))
                    present++;
                else if (title.equalsIgnoreCase("Absent"))
                    absent++;
                else if (title.equalsIgnoreCase("Leave"))
                    leave++;
                else if (title.isEmpty())
                    holidays++;
                Map<String, Object> day = new LinkedHashMap<>();
                day.put("date", today.withDayOfMonth(row.get("day").getAsInt()).format(DateTimeFormatter.ofPattern("dd-MM-yyyy")));
                day.put("title", title);
                day.put("remark", row.has("remark") ? row.get("remark").getAsString() : "");
                days.add(day);
            }
            Map<String, Object> body = StubServer.ok(days);
            body.put("total_present_days", present);
            body.put("total_absent_days", absent);
            body.put("total_leave_days", leave);
            body.put("total_holidays", holidays);
            body.put("total_working_days", present + absent + leave);
            return body;
        });
    }
}
