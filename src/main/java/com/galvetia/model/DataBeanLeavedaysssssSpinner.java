/*
 * Pairs an id with a display string for one leave-days choice; both are plain text, stored as
 * given and null until set.
 */
package com.galvetia.model;

/**
 * Leave days spinner item.
 */
public class DataBeanLeavedaysssssSpinner {
    private String leave_days_id;
    /**
     * Nothing checks that this is numeric, so a day count must be parsed by the caller.
     */
    private String leave_days;

    public String getLeave_days_id() {
        return leave_days_id;
    }

    public void setLeave_days_id(String leave_days_id) {
        this.leave_days_id = leave_days_id;
    }

    public String getLeave_days() {
        return leave_days;
    }

    public void setLeave_days(String leave_days) {
        this.leave_days = leave_days;
    }
}
