package com.sylania.server;

/**
 * The server's plain answer: a status (1 = done) and a message.
 */
public class CommonResponse {

    /**
     * Stays 0 if the answer carries no status, and 0 does not count as done.
     */
    private int status;
    private String message;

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
}
