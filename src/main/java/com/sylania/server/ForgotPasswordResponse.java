package com.sylania.server;

/**
 * The answer to a password reset: a status (1 = reset) and the message to show.
 */
public class ForgotPasswordResponse {

    private int status;
    private String message;

    /**
     * Compare against 1 only. An unset status is 0, which does not mean a reset.
     */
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
