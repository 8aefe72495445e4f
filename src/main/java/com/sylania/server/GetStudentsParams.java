package com.sylania.server;

/**
 * Which students to list: a standard, a class and a date ("yyyy-MM-dd").
 */
public class GetStudentsParams {

    private int standardId;
    private int classId;
    private String date;

    public int getStandardId() {
        return standardId;
    }

    /**
     * Both ids are 0 until they are set.
     */
    public void setStandardId(int standardId) {
        this.standardId = standardId;
    }

    public int getClassId() {
        return classId;
    }

    public void setClassId(int classId) {
        this.classId = classId;
    }

    /**
     * The date is zero-padded "yyyy-MM-dd", so month 3 is written "03".
     */
    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }
}
