/*
 * Holds one set of values as plain fields with a getter and setter each: a status number, a
 * message, several integer ids and an attendance option. Nothing here checks or links the values;
 * each setter just overwrites one field.
 */
package com.sylania.server;

public class CREDENTIAL {

    /**
     * Every int field starts at 0 and message starts null, so a getter called before its setter
     * returns those defaults, and a stored 0 cannot be told apart from a value that was never set.
     */
    private int status;
    private String message;
    private int stud_id;
    private int teacher_id;
    private int attendance_option;
    private int uid;
    private int admin_id;

    public int getAttendance_option() {
        return attendance_option;
    }

    public void setAttendance_option(int attendance_option) {
        this.attendance_option = attendance_option;
    }

    public int getAdmin_id() {
        return admin_id;
    }

    public void setAdmin_id(int admin_id) {
        this.admin_id = admin_id;
    }

    public int getUid() {
        return uid;
    }

    public void setUid(int uid) {
        this.uid = uid;
    }

    public int getStud_id() {
        return stud_id;
    }

    public void setStud_id(int stud_id) {
        this.stud_id = stud_id;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public int getTeacher_id() {
        return teacher_id;
    }

    public void setTeacher_id(int teacher_id) {
        this.teacher_id = teacher_id;
    }
}
