/*
 * Plain bean holding one passed-grade text, which DataArrayAdapterBonafideGradeCategorySpinner
 * shows in its spinner rows.
 */
package com.galvetia.model;

/**
 * One item of get_certi_data.php's Passedgrade list.
 */
public class DataBeanBonafidePassedGradeSpinner {

    private String passedgrade;

    public String getPassedgrade() {
        return passedgrade;
    }

    public void setPassedgrade(String passedgrade) {
        this.passedgrade = passedgrade;
    }
}
