package com.galvetia.model;

import java.util.List;

/**
 * Reply of get_gallary.php without an id: the albums.
 * Fields are named as the JSON keys.
 */
public class ModelResponcePhotogallery {
    /**
     * A primitive, so a missing value reads as 0, not null.
     */
    private int statusCode;
    private String message;
    /**
     * Null until set; check it before looping.
     */
    private List<ModelPhotogalleryList> data;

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

    public List<ModelPhotogalleryList> getData() {
        return data;
    }

    public void setData(List<ModelPhotogalleryList> data) {
        this.data = data;
    }
}
