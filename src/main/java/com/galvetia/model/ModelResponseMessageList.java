package com.galvetia.model;

import java.util.List;

/**
 * Reply of get_message.php: status, message and the messages.
 * Fields are named as the JSON keys.
 */
public class ModelResponseMessageList {
    private int statusCode;
    private String message;
    /**
     * Null until set, so check for null before iterating, as well as for an empty list.
     */
    private List<ModelMessageList> data;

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

    public List<ModelMessageList> getData() {
        return data;
    }

    public void setData(List<ModelMessageList> data) {
        this.data = data;
    }
}
