/*
 * Wraps a timetable reply as status, message and a list of ModelResponseTimeTable rows, with one
 * getter and setter per field.
 */
package com.galvetia.model;

import java.util.List;

/**
 * Reply of get_timetable.php and staff/get_timetable.php.
 * Fields are named as the JSON keys.
 */
public class ModelResponseTimeTableList {
    /**
     * Primitive int, so it reads 0 until set.
     */
    private int statusCode;
    private String message;
    /**
     * A reference, so it is null until set, unlike the int status.
     */
    private List<ModelResponseTimeTable> data;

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

    public List<ModelResponseTimeTable> getData() {
        return data;
    }

    public void setData(List<ModelResponseTimeTable> data) {
        this.data = data;
    }
}
