package com.galvetia.model;

/**
 * One report card: the test's name and the URL of the card.
 * Fields are named as the JSON keys.
 */
public class ModelReportCardList {
    private String test;
    /**
     * Null until set; check it before opening the card.
     */
    private String url;

    public String getTest() {
        return test;
    }

    public void setTest(String test) {
        this.test = test;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
