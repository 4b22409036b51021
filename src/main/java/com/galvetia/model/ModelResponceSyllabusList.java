/*
 * Wraps one reply as a status code, a message and a list of syllabus entries, with no logic beyond
 * storing them.
 */
package com.galvetia.model;

import java.util.List;

/**
 * Reply of get_syllabus.php and staff/get_syllabus.php.
 * Fields are named as the JSON keys.
 */
public class ModelResponceSyllabusList {
    /**
     * A primitive int, so it is 0 until set and can never be null.
     */
    private int statusCode;
    private String message;
    private List<ModelSyllabusList> data;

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

    /**
     * Hands back the same list reference it holds, so a caller's changes to the list show up in
     * this object too.
     */
    public List<ModelSyllabusList> getData() {
        return data;
    }

    public void setData(List<ModelSyllabusList> data) {
        this.data = data;
    }
}
