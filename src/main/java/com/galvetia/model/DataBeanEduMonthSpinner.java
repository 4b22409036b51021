package com.galvetia.model;

/**
 * One row of the list "pass_month_spiner" of admission_api.php; its text is the value saved.
 */
public class DataBeanEduMonthSpinner {
    /**
     * Spelled as the list key; keep this spelling when renaming.
     */
    private String pass_month_spiner;

    public String getPass_month_spiner() {
        return pass_month_spiner;
    }

    public void setPass_month_spiner(String pass_month_spiner) {
        this.pass_month_spiner = pass_month_spiner;
    }
}
