/*
 * Wraps a leave-approval reply as status, message and a list of pending leave rows, each field
 * exposed by one getter and setter.
 */
package com.galvetia.model;

import java.util.List;

/**
 * Leaves waiting for the user's decision.
 */
public class ModelResponseLeaveApprovalList {
    /**
     * Boxed Integer, so it is null until set, and unboxing it before a value is stored throws.
     */
    private Integer statusCode;
    private String message;
    private List<ModelLeaveApprovalList> data;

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

    public List<ModelLeaveApprovalList> getData() {
        return data;
    }

    public void setData(List<ModelLeaveApprovalList> data) {
        this.data = data;
    }
}
