package com.galvetia.model;

import java.util.List;

/**
 * Reply of get_gallary.php?id=: the images of one album.
 * Fields are named as the JSON keys.
 */
public class ModelResponceMultiplePhotogallery {
    /**
     * A primitive, so a missing value reads as 0, not null.
     */
    private int statusCode;
    private String message;
    /**
     * Null until set; check it before looping.
     */
    private List<ModelPhotogallery> data;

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

    public List<ModelPhotogallery> getData() {
        return data;
    }

    public void setData(List<ModelPhotogallery> data) {
        this.data = data;
    }
}
