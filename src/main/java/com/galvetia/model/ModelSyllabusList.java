/*
 * Holds one syllabus entry as six strings, each with a getter that returns the field as it is and
 * a setter that replaces it. Nothing is checked or converted, and a field stays null until its
 * setter runs or a JSON parser fills it.
 */
package com.galvetia.model;

/**
 * One syllabus; document is the URL of its file.
 * Fields are named as the JSON keys.
 */
public class ModelSyllabusList {
    private String name;
    private String content;
    private String fromuser;
    /**
     * The timestamp is kept as the text received; nothing here parses, formats or orders it.
     */
    private String timestamp;
    private String thumbnail;
    private String document;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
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

    public String getDocument() {
        return document;
    }

    public void setDocument(String document) {
        this.document = document;
    }
}
