package com.galvetia.model;

import java.util.List;

/**
 * Reply of get_event.php: status, message and the events.
 * Fields are named as the JSON keys.
 */
public class ModelResponceEventlist {
    /**
     * A primitive, so a missing value reads as 0, not null.
     */
    private int statusCode;
    private String message;
    /**
     * Null until set; check it before looping.
     */
    private List<ModelEventsList> data;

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

    public List<ModelEventsList> getData() {
        return data;
    }

    public void setData(List<ModelEventsList> data) {
        this.data = data;
    }
}
