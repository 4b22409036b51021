/*
 * Holds one class name as a plain bean, read and written through its getter and setter.
 */
package com.galvetia.model;

/**
 * Class item of AttendanceClassCategoryAdapter.
 */
public class AttendanceClassCategoryDataItem {
    private String classname;

    public String getClassname() {
        return classname;
    }

    public void setClassname(String classname) {
        this.classname = classname;
    }
}
