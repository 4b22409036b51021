package com.galvetia.model;

/**
 * One row of the list "catagory_spiner" of admission_api.php; its text is the value saved.
 */
public class DataBeanCatagorySpinner {
    /**
     * Spelled as the list key; keep this spelling when renaming.
     */
    private String catagory_spiner;

    public String getCatagory_spiner() {
        return catagory_spiner;
    }

    public void setCatagory_spiner(String catagory_spiner) {
        this.catagory_spiner = catagory_spiner;
    }
}
