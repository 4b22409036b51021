/*
 * Wraps a messages reply as status, message and a list of message rows, with one getter and setter
 * per field.
 */
package com.galvetia.model;

import java.util.List;

/**
 * Staff or student messages: statusCode, message and the rows.
 */
public class ModelResponseStaffMessageList {
    /**
     * Boxed Integer, so it is null until set, and unboxing it before then throws.
     */
    private Integer statusCode;
    private String message;
    private List<ModelStaffMessageList> data;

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

    public List<ModelStaffMessageList> getData() {
        return data;
    }

    public void setData(List<ModelStaffMessageList> data) {
        this.data = data;
    }
}
