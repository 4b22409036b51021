/*
 * Holds one leave waiting for approval as seven strings with plain accessors; nothing is computed
 * here, and unset fields read back as null.
 */
package com.galvetia.model;

/**
 * One pending leave; emp_leave_id opens its details.
 */
public class ModelLeaveApprovalList {
    private String first_name;
    /**
     * no_of_days is text and is never derived from from_date and to_date, so the three can
     * disagree: counting both ends, the 1st to the 3rd is three days, but this class never checks
     * that the stored count is "3".
     */
    private String no_of_days;
    private String from_date;
    private String to_date;
    private String leave_reason;
    /**
     * alter_contact is stored as given, with no phone or format check.
     */
    private String alter_contact;
    /**
     * emp_leave_id is a string too, so it can be passed on as it is, with no conversion.
     */
    private String emp_leave_id;

    public String getFirst_name() {
        return first_name;
    }

    public void setFirst_name(String first_name) {
        this.first_name = first_name;
    }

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

    public String getEmp_leave_id() {
        return emp_leave_id;
    }

    public void setEmp_leave_id(String emp_leave_id) {
        this.emp_leave_id = emp_leave_id;
    }
}
