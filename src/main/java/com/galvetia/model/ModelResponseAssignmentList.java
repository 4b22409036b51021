/*
 * Holds one decoded assignment-list reply: a numeric status, a text message and the list of
 * assignment rows. Each field is read and written only through its plain getter and setter.
 */
package com.galvetia.model;

import java.util.List;

/**
 * Reply of get_assignment.php and staff/get_assignment.php.
 * Fields are named as the JSON keys.
 */
public class ModelResponseAssignmentList {
    /**
     * Primitive int, so it reads 0 until a value is stored.
     */
    private int statusCode;
    private String message;
    private List<ModelAssignmentList> data;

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

    public List<ModelAssignmentList> getData() {
        return data;
    }

    public void setData(List<ModelAssignmentList> data) {
        this.data = data;
    }
}
