/*
 * Holds one attendance record as a flat reply, with status and message beside its fields. It uses
 * Gson's SerializedName to bind the class key.
 */
package com.galvetia.model;

import com.google.gson.annotations.SerializedName;

/**
 * One attendance record, its fields at the top level next to statusCode and message.
 */
public class ModelResponseUpdateAttendanceView {
    /**
     * Boxed Integer, so it is null until set, and unboxing it then throws.
     */
    private Integer statusCode;
    private String message;
    private String first_name;
    /**
     * class is a Java keyword and cannot name a field, so the field is called _class and the
     * annotation maps it to the key class. Without the annotation, Gson would bind the key _class
     * instead.
     */
    @SerializedName("class")
    private String _class;
    private String att_date;
    private String subject;
    /**
     * The present students are kept as one String; its content is not split or parsed here.
     */
    private String present_stud;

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

    public String getFirst_name() {
        return first_name;
    }

    public void setFirst_name(String first_name) {
        this.first_name = first_name;
    }

    public String get_class() {
        return _class;
    }

    public void set_class(String _class) {
        this._class = _class;
    }

    public String getAtt_date() {
        return att_date;
    }

    public void setAtt_date(String att_date) {
        this.att_date = att_date;
    }

    public String getSubject() {
        return subject;
    }

    public void setSubject(String subject) {
        this.subject = subject;
    }

    public String getPresent_stud() {
        return present_stud;
    }

    public void setPresent_stud(String present_stud) {
        this.present_stud = present_stud;
    }
}
