package com.galvetia.model;

import java.util.List;

/**
 * Reply of staff/get_daily_diary.php: status, message and the staff member's diary entries.
 * Fields are named as the JSON keys.
 */
public class ModelResponseStaffDailyDiaryList {
    /**
     * An int, so a missing statusCode reads as 0. data stays null until set, so check it before
     * iterating.
     */
    private int statusCode;
    private String message;
    private List<ModelStaffDailyDiaryList> data;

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

    public List<ModelStaffDailyDiaryList> getData() {
        return data;
    }

    public void setData(List<ModelStaffDailyDiaryList> data) {
        this.data = data;
    }
}
