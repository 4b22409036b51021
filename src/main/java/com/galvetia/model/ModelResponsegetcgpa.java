/*
 * Holds a CGPA reply with an int status code, an int status flag, a message and a String data
 * value.
 */
package com.galvetia.model;

/**
 * Reply of get_cgpa.php and save_cgpa.php: status 1 keeps the form, 0 sends the student home.
 */
public class ModelResponsegetcgpa {

    private int statusCode;
    /**
     * Starts at 0 until set, which is the value that sends the student home.
     */
    private int status;
    private String message;
    /**
     * data is a single String here, not a list.
     */
    private String data;

    public int getStatusCode() {
        return statusCode;
    }

    public void setStatusCode(int statusCode) {
        this.statusCode = statusCode;
    }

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

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }
}
