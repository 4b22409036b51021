package com.galvetia.model;

import java.util.List;

/**
 * Reply of my_complain.php: status, message and the user's complaints.
 * Fields are named as the JSON keys.
 */
public class ModelResponseViewComplain {
    private int statusCode;
    private String message;
    /**
     * Stays null when the reply has no data key; Gson puts no empty list in its place.
     */
    private List<ModelViewComplain> data;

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

    public List<ModelViewComplain> getData() {
        return data;
    }

    public void setData(List<ModelViewComplain> data) {
        this.data = data;
    }
}
