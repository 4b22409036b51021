/*
 * Holds one assignment entry as five strings behind plain accessors; nothing is parsed or checked,
 * and any field never set reads back as null.
 */
package com.galvetia.model;

/**
 * One assignment; doc_url is the URL of its file.
 * Fields are named as the JSON keys.
 */
public class ModelAssignmentList {
    private String name;
    private String fromuser;
    /**
     * The timestamp is kept as raw text, so date handling or sorting must parse it first, since
     * string order need not match time order.
     */
    private String timestamp;
    /**
     * Nothing here checks that thumbnail or doc_url is a well-formed URL.
     */
    private String thumbnail;
    private String doc_url;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getFromuser() {
        return fromuser;
    }

    public void setFromuser(String fromuser) {
        this.fromuser = fromuser;
    }

    public String getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(String timestamp) {
        this.timestamp = timestamp;
    }

    public String getThumbnail() {
        return thumbnail;
    }

    public void setThumbnail(String thumbnail) {
        this.thumbnail = thumbnail;
    }

    public String getDoc_url() {
        return doc_url;
    }

    public void setDoc_url(String doc_url) {
        this.doc_url = doc_url;
    }
}
