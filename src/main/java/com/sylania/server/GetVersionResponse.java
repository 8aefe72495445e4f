package com.sylania.server;

/**
 * The app version the server expects, e.g. "1.1", in data.
 */
public class GetVersionResponse {

    private int status;
    private String data;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    /**
     * The version is text, not a number. Compared as strings, "1.10" sorts before "1.9".
     */
    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }
}
