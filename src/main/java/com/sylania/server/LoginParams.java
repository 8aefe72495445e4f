package com.sylania.server;

/**
 * What a login sends: user type ("S", "T" or "P"), username, password, the push token (or the app
 * name when there is none) and the school's id.
 */
public class LoginParams {

    private String type;
    private String username;
    private String password;
    /**
     * When there is no push token, the app name goes here instead, so a value here is not always a
     * real token.
     */
    private String device_token;
    /**
     * This is the id of the school picked from GetSchoolsDetailsResponse.
     */
    private int schoolValue;

    public String getType() {
        return type;
    }

    /**
     * One of "S", "T" or "P". Nothing here checks the value.
     */
    public void setType(String type) {
        this.type = type;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getDevice_token() {
        return device_token;
    }

    public void setDevice_token(String device_token) {
        this.device_token = device_token;
    }

    public int getSchoolValue() {
        return schoolValue;
    }

    public void setSchoolValue(int schoolValue) {
        this.schoolValue = schoolValue;
    }
}
