package com.galvetia.model;

/**
 * One row of the list "pass_year_spiner" of admission_api.php; its text is the value saved.
 */
public class DataBeanEduYearSpinner {
    /**
     * Spelled as the list key; keep this spelling when renaming.
     */
    private String pass_year_spiner;

    public String getPass_year_spiner() {
        return pass_year_spiner;
    }

    public void setPass_year_spiner(String pass_year_spiner) {
        this.pass_year_spiner = pass_year_spiner;
    }
}
