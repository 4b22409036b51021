package com.galvetia.adapter;

/**
 * One row of the list "blood_group_spiner" of admission_api.php; its text is the value saved.
 */
public class DataBeanVaccinebloodGroupSpinner {
    private String blood_group_spiner;

    /**
     * Kotlin sees this getter as the property blood_group_spiner, the spinner's label.
     */
    public String getBlood_group_spiner() {
        return blood_group_spiner;
    }

    public void setBlood_group_spiner(String blood_group_spiner) {
        this.blood_group_spiner = blood_group_spiner;
    }
}
