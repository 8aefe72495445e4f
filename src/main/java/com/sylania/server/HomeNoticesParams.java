package com.sylania.server;

/**
 * Whose notices to load: the user id, the user type ("T" or "S"; none for the admin) and the
 * current date-time.
 */
public class HomeNoticesParams {

    private String userID;
    private String userType;
    private String dateTime;

    public String getUserID() {
        return userID;
    }

    public void setUserID(String userID) {
        this.userID = userID;
    }

    /**
     * This is left null for the admin. Only "T" and "S" are set.
     */
    public String getUserType() {
        return userType;
    }

    public void setUserType(String userType) {
        this.userType = userType;
    }

    public String getDateTime() {
        return dateTime;
    }

    public void setDateTime(String dateTime) {
        this.dateTime = dateTime;
    }
}
