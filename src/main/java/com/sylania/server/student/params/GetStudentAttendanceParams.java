/*
 * Carries a student id together with a month and year for an attendance request.
 */
package com.sylania.server.student.params;

/**
 * One student's attendance request: the month (1-12) of a year.
 */
public class GetStudentAttendanceParams {

    private int studentId;
    private int month;
    private int year;

    public int getStudentId() {
        return studentId;
    }

    public void setStudentId(int studentId) {
        this.studentId = studentId;
    }

    public int getMonth() {
        return month;
    }

    /**
     * Calendar.get(Calendar.MONTH) returns 0 for January, so a value taken from it sits one below
     * this field's range; nothing here checks that the value lies in 1 to 12.
     */
    public void setMonth(int month) {
        this.month = month;
    }

    public int getYear() {
        return year;
    }

    public void setYear(int year) {
        this.year = year;
    }
}
