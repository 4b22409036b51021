/*
 * Wraps a to-do reply as status, message and a list of to-do rows, with one getter and setter per
 * field.
 */
package com.galvetia.model;

import java.util.List;

/**
 * The staff user's to-do items.
 */
public class ModelResponseStaffToDoList {
    /**
     * Boxed Integer, so it is null until set, and unboxing it then throws.
     */
    private Integer statusCode;
    private String message;
    private List<ModelStaffToDoList> data;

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

    public List<ModelStaffToDoList> getData() {
        return data;
    }

    public void setData(List<ModelStaffToDoList> data) {
        this.data = data;
    }
}
