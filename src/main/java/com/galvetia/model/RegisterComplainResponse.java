package com.galvetia.model;

/** Reply of the saves and uploads: status and the message shown to the user. */
public class RegisterComplainResponse {
    /**
     * A primitive int, so a reply without statusCode reads as 0.
     */
    private int statusCode;
    private String message;

    public int getStatusCode() {
        return statusCode;
    }

    public void setStatusCode(int statusCode) {
        this.statusCode = statusCode;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
