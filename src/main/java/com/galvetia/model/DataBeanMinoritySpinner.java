package com.galvetia.model;

/**
 * One row of the list "minority_spiner" of admission_api.php; its text is the value saved.
 */
public class DataBeanMinoritySpinner {
    /**
     * Spelled as the list key; keep this spelling when renaming.
     */
    private String minority_spiner;

    public String getMinority_spiner() {
        return minority_spiner;
    }

    public void setMinority_spiner(String minority_spiner) {
        this.minority_spiner = minority_spiner;
    }
}
