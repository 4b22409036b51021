/*
 * Holds one department as an id and a name; both are strings stored unchanged and null until their
 * setters run.
 */
package com.galvetia.model;

/**
 * Department spinner item (staff/get_department.php).
 */
public class DataBeanVideoDepartmentSpinner {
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
