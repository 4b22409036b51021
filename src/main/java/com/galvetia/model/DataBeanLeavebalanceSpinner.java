/*
 * Wraps a single leave balance string; it is null until set, and any number in it stays unparsed
 * text.
 */
package com.galvetia.model;

/**
 * Leave balance spinner item.
 */
public class DataBeanLeavebalanceSpinner {
    private String leave_balance;

    public String getLeave_balance() {
        return leave_balance;
    }

    public void setLeave_balance(String leave_balance) {
        this.leave_balance = leave_balance;
    }
}
