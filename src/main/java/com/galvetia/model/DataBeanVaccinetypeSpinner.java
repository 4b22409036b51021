package com.galvetia.model;

/**
 * One row of the list "vacin_type_spiner" of admission_api.php; its text is the value saved.
 */
public class DataBeanVaccinetypeSpinner {
    /**
     * Spelled as the list key; keep this spelling when renaming.
     */
    private String vacin_type_spiner;

    public String getVacin_type_spiner() {
        return vacin_type_spiner;
    }

    public void setVacin_type_spiner(String vacin_type_spiner) {
        this.vacin_type_spiner = vacin_type_spiner;
    }
}
