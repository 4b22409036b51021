/*
 * Holds one of the staff user's leaves as eight strings with plain accessors; nothing is derived
 * or validated, and unset fields are null.
 */
package com.galvetia.model;

/**
 * One leave of the staff user, with the approver and its status.
 */
public class ModelMyLeavelist {
    /**
     * no_of_days is stored apart from from_date and to_date and never recomputed from them, so any
     * change to the dates must also set the count.
     */
    private String no_of_days;
    private String from_date;
    private String to_date;
    private String leave_reason;
    private String alter_contact;
    /**
     * take_care_employee is free text, and nothing in this class links it to an id.
     */
    private String take_care_employee;
    /**
     * head_id and head_status are independent fields, so setting one leaves the other as it was.
     */
    private String head_id;
    /**
     * No fixed set of values is enforced for head_status, so callers must handle any text,
     * including null.
     */
    private String head_status;

    public String getNo_of_days() {
        return no_of_days;
    }

    public void setNo_of_days(String no_of_days) {
        this.no_of_days = no_of_days;
    }

    public String getFrom_date() {
        return from_date;
    }

    public void setFrom_date(String from_date) {
        this.from_date = from_date;
    }

    public String getTo_date() {
        return to_date;
    }

    public void setTo_date(String to_date) {
        this.to_date = to_date;
    }

    public String getLeave_reason() {
        return leave_reason;
    }

    public void setLeave_reason(String leave_reason) {
        this.leave_reason = leave_reason;
    }

    public String getAlter_contact() {
        return alter_contact;
    }

    public void setAlter_contact(String alter_contact) {
        this.alter_contact = alter_contact;
    }

    public String getTake_care_employee() {
        return take_care_employee;
    }

    public void setTake_care_employee(String take_care_employee) {
        this.take_care_employee = take_care_employee;
    }

    public String getHead_id() {
        return head_id;
    }

    public void setHead_id(String head_id) {
        this.head_id = head_id;
    }

    public String getHead_status() {
        return head_status;
    }

    public void setHead_status(String head_status) {
        this.head_status = head_status;
    }
}
