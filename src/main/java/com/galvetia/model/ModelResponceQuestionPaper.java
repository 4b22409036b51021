package com.galvetia.model;

import java.util.List;

/**
 * Reply of get_questionpaper.php: status, message and the papers.
 * Fields are named as the JSON keys.
 */
public class ModelResponceQuestionPaper {
    /**
     * A primitive, so a missing value reads as 0, not null.
     */
    private int statusCode;
    private String message;
    /**
     * Null until set; check it before looping.
     */
    private List<ModelQuestionPaperList> data;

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

    public List<ModelQuestionPaperList> getData() {
        return data;
    }

    public void setData(List<ModelQuestionPaperList> data) {
        this.data = data;
    }
}
