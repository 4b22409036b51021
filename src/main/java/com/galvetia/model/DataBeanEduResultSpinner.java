package com.galvetia.model;

/**
 * One row of the list "result_spiner" of admission_api.php; its text is the value saved.
 */
public class DataBeanEduResultSpinner {
    /**
     * Spelled as the list key; keep this spelling too.
     */
    private String result_spiner;

    public String getResult_spiner() {
        return result_spiner;
    }

    public void setResult_spiner(String result_spiner) {
        this.result_spiner = result_spiner;
    }
}
