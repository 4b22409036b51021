package com.galvetia.model;

/**
 * Staff member who takes care during the leave.
 */
public class DataBeanLeaveduringSpinner {
    /**
     * Both fields are text and stay null until set.
     */
    private String id;
    private String name;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
