/*
 * Holds one attendance row as six String fields with plain getters and setters. It is the element
 * type of ModelResponseAttendanceView's data list.
 */
package com.galvetia.model;

import com.google.gson.annotations.SerializedName;

/**
 * One attendance record; the class name comes under the key "class".
 */
public class ModelStaffAttendanceList {
    /**
     * The row id is kept as text; the flat record reply ModelResponseUpdateAttendanceView has no
     * id field.
     */
    private String id;
    private String first_name;
    private String subject;
    /**
     * class is reserved in Java, so the field is named _class and SerializedName binds it to the
     * JSON key; get_class and set_class keep the underscore.
     */
    @SerializedName("class")
    private String _class;
    private String present_stud;
    private String att_date;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getFirst_name() {
        return first_name;
    }

    public void setFirst_name(String first_name) {
        this.first_name = first_name;
    }

    public String getSubject() {
        return subject;
    }

    public void setSubject(String subject) {
        this.subject = subject;
    }

    public String get_class() {
        return _class;
    }

    public void set_class(String _class) {
        this._class = _class;
    }

    public String getPresent_stud() {
        return present_stud;
    }

    public void setPresent_stud(String present_stud) {
        this.present_stud = present_stud;
    }

    public String getAtt_date() {
        return att_date;
    }

    public void setAtt_date(String att_date) {
        this.att_date = att_date;
    }
}
