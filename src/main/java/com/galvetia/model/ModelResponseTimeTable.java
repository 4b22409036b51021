/*
 * Holds one timetable row as eight String fields, each with a getter and setter and no logic. It
 * is the element type of the timetable list reply.
 */
package com.galvetia.model;

/**
 * One timetable; classa is the class name, doc_url the URL of its file.
 * Fields are named as the JSON keys.
 */
public class ModelResponseTimeTable {
    private String name;
    private String classa;
    /**
     * Start and end are kept as the text received; no ordering or format between them is checked
     * here.
     */
    private String timetable_start;
    private String timetable_end;
    /**
     * The sender is kept as plain text.
     */
    private String fromuser;
    /**
     * A text timestamp, not a parsed time.
     */
    private String timestamp;
    /**
     * thumbnail and doc_url are separate strings, so either one can be set while the other stays
     * null.
     */
    private String thumbnail;
    private String doc_url;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getClassa() {
        return classa;
    }

    public void setClassa(String classa) {
        this.classa = classa;
    }

    public String getTimetable_start() {
        return timetable_start;
    }

    public void setTimetable_start(String timetable_start) {
        this.timetable_start = timetable_start;
    }

    public String getTimetable_end() {
        return timetable_end;
    }

    public void setTimetable_end(String timetable_end) {
        this.timetable_end = timetable_end;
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
