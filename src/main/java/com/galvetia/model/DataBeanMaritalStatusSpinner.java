package com.galvetia.model;

/**
 * One row of the list "marital_spiner" of admission_api.php; its text is the value saved.
 */
public class DataBeanMaritalStatusSpinner {
    /**
     * Spelled as the list key; keep this spelling when renaming.
     */
    private String marital_spiner;

    public String getMarital_spiner() {
        return marital_spiner;
    }

    public void setMarital_spiner(String marital_spiner) {
        this.marital_spiner = marital_spiner;
    }
}
