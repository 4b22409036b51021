package com.galvetia.model;

/**
 * Reply of the leave and attendance actions: statusCode 200 on success, else message.
 */
public class ModelResponceLeaveapprove {
    /**
     * Boxed, so it can be null; unboxing a null for a comparison throws NullPointerException.
     */
    private Integer statusCode;
    private String message;

    public Integer getStatusCode() {
        return statusCode;
    }

    public void setStatusCode(Integer statusCode) {
        this.statusCode = statusCode;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
