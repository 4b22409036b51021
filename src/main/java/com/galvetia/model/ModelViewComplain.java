package com.galvetia.model;

/**
 * One complaint with the college's reply (empty until answered).
 * Fields are named as the JSON keys.
 */
public class ModelViewComplain {
    private String title;
    private String descr;
    /**
     * Empty until answered, and null if the key is missing, so both mean no reply yet.
     */
    private String reply;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDescr() {
        return descr;
    }

    public void setDescr(String descr) {
        this.descr = descr;
    }

    public String getReply() {
        return reply;
    }

    public void setReply(String reply) {
        this.reply = reply;
    }
}
