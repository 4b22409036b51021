package com.galvetia.model;

/**
 * One row of the list "vacin_spiner" of admission_api.php; its text is the value saved.
 */
public class DataBeanVaccineYesNoSpinner {
    /**
     * Spelled as the list key; keep this spelling too.
     */
    private String vacin_spiner;

    public String getVacin_spiner() {
        return vacin_spiner;
    }

    public void setVacin_spiner(String vacin_spiner) {
        this.vacin_spiner = vacin_spiner;
    }
}
