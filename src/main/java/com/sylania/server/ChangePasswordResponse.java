package com.sylania.server;

/**
 * The answer to a password change; data is the server's message on success and on failure.
 */
public class ChangePasswordResponse {

    /**
     * No setters, so the fields are filled only when a response is parsed.
     */
    private int status;
    private String data;

    public int getStatus() {
        return status;
    }

    public String getData() {
        return data;
    }
}
