/*
 * Holds one approver choice for a leave request as two strings, each null until set and stored
 * without checks.
 */
package com.galvetia.model;

/**
 * Admin a leave request goes to.
 */
public class DataBeanLeaveRequestSpinner {
    /**
     * The id is text, so any numeric use needs parsing by the caller.
     */
    private String emp_id;
    private String first_name;

    public String getEmp_id() {
        return emp_id;
    }

    public void setEmp_id(String emp_id) {
        this.emp_id = emp_id;
    }

    public String getFirst_name() {
        return first_name;
    }

    public void setFirst_name(String first_name) {
        this.first_name = first_name;
    }
}
