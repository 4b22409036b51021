/*
 * Holds one notification as five strings set through plain accessors; none is parsed, and a field
 * never set reads back as null.
 */
package com.galvetia.model;

/** One notification; thumbnail is the sender's picture URL. */
public class ModelNotificationList {
    /**
     * created_by and thumbnail are stored separately, and nothing keeps the two in step.
     */
    private String created_by;
    /**
     * timestamp is raw text; compare or sort only after parsing it into a date.
     */
    private String timestamp;
    private String title;
    private String content;
    private String thumbnail;

    public String getCreated_by() {
        return created_by;
    }

    public void setCreated_by(String created_by) {
        this.created_by = created_by;
    }

    public String getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(String timestamp) {
        this.timestamp = timestamp;
    }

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

    public String getThumbnail() {
        return thumbnail;
    }

    public void setThumbnail(String thumbnail) {
        this.thumbnail = thumbnail;
    }
}
