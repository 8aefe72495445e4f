package com.sylania.server;

/**
 * One column of the admin time table: a day's name and that day's periods.
 */
public class AdminTimeTableModel {

    private String title;
    /**
     * Both fields stay null until set; nothing here fills or checks them.
     */
    private GetAdminTimeTableResponse.TimeTableBean subjectBean;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public GetAdminTimeTableResponse.TimeTableBean getSubjectBean() {
        return subjectBean;
    }

    public void setSubjectBean(GetAdminTimeTableResponse.TimeTableBean subjectBean) {
        this.subjectBean = subjectBean;
    }
}
