package com.galvetia.model;

import java.util.List;

/**
 * Reply of get_reportcard.php: status, message and the report cards.
 * Fields are named as the JSON keys.
 */
public class ModelResponseReportCardList {
    private int statusCode;
    private String message;
    /**
     * Null until set, so check for null as well as empty before reading the rows.
     */
    private List<ModelReportCardList> data;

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

    public List<ModelReportCardList> getData() {
        return data;
    }

    public void setData(List<ModelReportCardList> data) {
        this.data = data;
    }
}
