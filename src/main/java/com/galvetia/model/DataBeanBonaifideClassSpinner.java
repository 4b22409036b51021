package com.galvetia.model;

/**
 * One class item of get_certi_data.php's start_class list.
 */
public class DataBeanBonaifideClassSpinner {

    /**
     * Spelled as in the server list; null until set.
     */
    private String stud_class;

    public String getStud_class() {
        return stud_class;
    }

    public void setStud_class(String stud_class) {
        this.stud_class = stud_class;
    }
}
