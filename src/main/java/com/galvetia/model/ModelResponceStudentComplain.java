package com.galvetia.model;

/**
 * Reply of add_complain.php.
 * Fields are named as the JSON keys.
 */
public class ModelResponceStudentComplain {
    /**
     * There is no data field, so anything else in the reply is not kept.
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
