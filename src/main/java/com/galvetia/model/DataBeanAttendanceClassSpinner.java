package com.galvetia.model;

/** One class of the class spinners (get_class.php and the staff class lists). */
public class DataBeanAttendanceClassSpinner {
    /**
     * Kept as text; it is never parsed as a number here.
     */
    private String classid;
    private String classname;

    public String getClassid() {
        return classid;
    }

    public void setClassid(String classid) {
        this.classid = classid;
    }

    public String getClassname() {
        return classname;
    }

    public void setClassname(String classname) {
        this.classname = classname;
    }
}
