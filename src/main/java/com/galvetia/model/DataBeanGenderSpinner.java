package com.galvetia.model;

/**
 * One row of the list "gender_spiner" of admission_api.php; its text is the value saved.
 */
public class DataBeanGenderSpinner {
    /**
     * Spelled as the list key; keep this spelling too.
     */
    private String gender_spiner;

    public String getGender_spiner() {
        return gender_spiner;
    }

    public void setGender_spiner(String gender_spiner) {
        this.gender_spiner = gender_spiner;
    }
}
