package com.sylania.server.student.params;

/**
 * One student's attendance request: the month (1-12) only; the server picks the year.
 */
public class GetStudentAttendanceParams {

    private int studentId;
    private int month;

    public int getStudentId() {
        return studentId;
    }

    public void setStudentId(int studentId) {
        this.studentId = studentId;
    }

    public int getMonth() {
        return month;
    }

    public void setMonth(int month) {
        this.month = month;
    }
}
