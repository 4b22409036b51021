package com.galvetia.model;

/**
 * One item of get_certi_data.php's year list.
 */
public class DataBeanBonafideYearSpinner {

    /**
     * Plural name, as in the list; null until set.
     */
    private String years;

    public String getYears() {
        return years;
    }

    public void setYears(String years) {
        this.years = years;
    }
}
