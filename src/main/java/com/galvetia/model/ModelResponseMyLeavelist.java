/*
 * Wraps a reply about the staff user's own leave applications as status, message and a list of
 * leave rows, each with a getter and setter.
 */
package com.galvetia.model;

import java.util.List;

/**
 * Leaves the staff user applied for.
 */
public class ModelResponseMyLeavelist {
    /**
     * Boxed Integer, so it is null until set, and unboxing it then throws.
     */
    private Integer statusCode;
    private String message;
    private List<ModelMyLeavelist> data;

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

    public List<ModelMyLeavelist> getData() {
        return data;
    }

    public void setData(List<ModelMyLeavelist> data) {
        this.data = data;
    }
}
