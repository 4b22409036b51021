package com.galvetia.model;

/** One notice of the home screen's strip. */
public class ModelNoticceList {
    /**
     * Null until set; the getter gives no default.
     */
    private String content;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
