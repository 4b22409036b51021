package com.galvetia.model;

/**
 * One item of get_certi_data.php's atemp list.
 */
public class DataBeanBonafideAtampSpinner {

    /**
     * Spelled as in the server list; null until set.
     */
    private String atemp;

    public String getAtemp() {
        return atemp;
    }

    public void setAtemp(String atemp) {
        this.atemp = atemp;
    }
}
