/*
 * Wraps one reply as a status code, a message and a list of study materials, and only stores them.
 */
package com.galvetia.model;

import java.util.List;

/**
 * Reply of get_study_material.php and staff/get_study_material.php.
 * Fields are named as the JSON keys.
 */
public class ModelResponceMaterialList {
    /**
     * As an int, this reads 0 rather than missing when it is never set.
     */
    private int statusCode;
    private String message;
    private List<ModelStudyMaterialList> data;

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
     * Returns the list reference as set, or null if none was, so check for null before iterating.
     */
    public List<ModelStudyMaterialList> getData() {
        return data;
    }

    public void setData(List<ModelStudyMaterialList> data) {
        this.data = data;
    }
}
