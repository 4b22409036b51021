package com.galvetia.model;

import java.util.List;

/**
 * Reply of get_post.php and staff/get_post.php: status, message and the posts.
 * Fields are named as the JSON keys.
 */
public class ModelResponcePostList {
    /**
     * A primitive, so a missing value reads as 0, not null.
     */
    private int statusCode;
    private String message;
    /**
     * Null until set; check it before looping.
     */
    private List<ModelPostList> data;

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

    public List<ModelPostList> getData() {
        return data;
    }

    public void setData(List<ModelPostList> data) {
        this.data = data;
    }
}
