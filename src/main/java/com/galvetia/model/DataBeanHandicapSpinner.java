package com.galvetia.model;

/**
 * One row of the list "handicap_spiner" of admission_api.php; its text is the value saved.
 */
public class DataBeanHandicapSpinner {
    /**
     * Spelled as the list key; keep this spelling when renaming.
     */
    private String handicap_spiner;

    public String getHandicap_spiner() {
        return handicap_spiner;
    }

    public void setHandicap_spiner(String handicap_spiner) {
        this.handicap_spiner = handicap_spiner;
    }
}
