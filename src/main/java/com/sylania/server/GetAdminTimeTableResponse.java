/*
 * Carries a class's timetable as two parallel lists, day names and per-day period lists, so a
 * screen pairs entry i of one list with entry i of the other; each period holds a time, a subject
 * and a teacher as text.
 */
package com.sylania.server;

import java.util.List;

/**
 * A class's week: time_table_days names the days in order, and time_table holds, at the same
 * index, that day's periods.
 */
public class GetAdminTimeTableResponse {

    private int status;
    private List<TimeTableDaysBean> time_table_days;
    /**
     * If the two lists differ in length, get(i) on the shorter one throws
     * IndexOutOfBoundsException; for example, three days with only two period lists fails at index
     * 2.
     */
    private List<TimeTableBean> time_table;

    public int getStatus() {
        return status;
    }

    public List<TimeTableDaysBean> getTime_table_days() {
        return time_table_days;
    }

    public List<TimeTableBean> getTime_table() {
        return time_table;
    }

    public static class TimeTableDaysBean {
        private String days_name;

        public String getDays_name() {
            return days_name;
        }
    }

    public static class TimeTableBean {
        private List<PeriodBean> periods;

        public List<PeriodBean> getPeriods() {
            return periods;
        }

        public static class PeriodBean {
            /**
             * Kept as text, and nothing here parses it.
             */
            private String period_time;
            private String sub_name;
            private String teacher_name;

            public String getPeriod_time() {
                return period_time;
            }

            public String getSub_name() {
                return sub_name;
            }

            public String getTeacher_name() {
                return teacher_name;
            }
        }
    }
}
