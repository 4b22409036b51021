/*
 * Holds one leave type choice as an id and a name, both strings that stay null until set and are
 * stored as given.
 */
package com.galvetia.model;

/**
 * Leave type spinner item.
 */
public class DataBeanLeavetypeSpinner {
    /**
     * The id and leave_component are independent fields, so setting one leaves the other
     * unchanged.
     */
    private String leave_component_id;
    private String leave_component;

    public String getLeave_component_id() {
        return leave_component_id;
    }

    public void setLeave_component_id(String leave_component_id) {
        this.leave_component_id = leave_component_id;
    }

    public String getLeave_component() {
        return leave_component;
    }

    public void setLeave_component(String leave_component) {
        this.leave_component = leave_component;
    }
}
