/*
 * Holds one event as eight strings with matching getters and setters; no field is parsed or
 * validated, and each stays null until set.
 */
package com.galvetia.model;

/**
 * One event; document is the URL of its image.
 * Fields are named as the JSON keys.
 */
public class ModelEventsList {
    private String title;
    /**
     * content is stored whole, with no length limit or trimming.
     */
    private String content;
    private String fromuser;
    /**
     * timestamp, event_start and event_end are kept as raw text, and nothing checks that event_end
     * falls after event_start, so compare them only after parsing.
     */
    private String timestamp;
    private String event_start;
    private String event_end;
    /**
     * thumbnail and document are separate strings, so setting one never touches the other.
     */
    private String thumbnail;
    private String document;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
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

    public String getEvent_start() {
        return event_start;
    }

    public void setEvent_start(String event_start) {
        this.event_start = event_start;
    }

    public String getEvent_end() {
        return event_end;
    }

    public void setEvent_end(String event_end) {
        this.event_end = event_end;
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
