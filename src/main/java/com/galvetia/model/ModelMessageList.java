/*
 * Holds one message as five strings behind plain getters and setters; there is no parsing, and any
 * field not set stays null.
 */
package com.galvetia.model;

/**
 * One message sent to the student's class.
 * Fields are named as the JSON keys.
 */
public class ModelMessageList {
    private String name;
    private String content;
    private String fromuser;
    /**
     * timestamp stays raw text, so sorting messages by it as strings is right only if its format
     * orders the same way as time.
     */
    private String timestamp;
    /**
     * thumbnail is a string with no URL check.
     */
    private String thumbnail;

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
}
