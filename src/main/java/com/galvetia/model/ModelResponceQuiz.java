package com.galvetia.model;

/**
 * Reply of video_lecture_api.php: data is the URL of the lecture.
 * Fields are named as the JSON keys.
 */
public class ModelResponceQuiz {
    /**
     * An int, so a reply without statusCode reads as 0 rather than failing.
     */
    private int statusCode;
    private String message;
    /**
     * Null until set, so check it before using it as a URL.
     */
    private String data;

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

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }
}
