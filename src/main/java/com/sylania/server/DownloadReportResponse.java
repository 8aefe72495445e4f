package com.sylania.server;

/**
 * A file the server made for download (a fee receipt or a report): output is its URL.
 */
public class DownloadReportResponse {

    private int status;
    private String output;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    /**
     * This is the URL of the made file. It is null until the response or setOutput fills it.
     */
    public String getOutput() {
        return output;
    }

    public void setOutput(String output) {
        this.output = output;
    }
}
