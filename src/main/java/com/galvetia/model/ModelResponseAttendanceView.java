/*
 * Carries a staff attendance reply as status, message and a list of attendance rows, with one
 * getter and setter per field.
 */
package com.galvetia.model;

import java.util.List;

/**
 * Attendance records entered by the staff user.
 */
public class ModelResponseAttendanceView {
    /**
     * Boxed Integer, so it stays null rather than 0 until set, and unboxing it while null throws.
     */
    private Integer statusCode;
    private String message;
    private List<ModelStaffAttendanceList> data;

    public Integer getStatusCode() {
        return statusCode;
    }

    public void setStatusCode(Integer statusCode) {
        this.statusCode = statusCode;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public List<ModelStaffAttendanceList> getData() {
        return data;
    }

    public void setData(List<ModelStaffAttendanceList> data) {
        this.data = data;
    }
}
