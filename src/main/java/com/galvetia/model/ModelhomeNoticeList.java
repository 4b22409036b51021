/*
 * Wraps a status code, a message and a list of ModelNoticceList items, each passed through its
 * getter and setter unchanged.
 */
package com.galvetia.model;

import java.util.List;

/** Answer of get_flash_message.php: the notices of the home screen's strip. */
public class ModelhomeNoticeList {
    private int statusCode;
    private String message;
    /**
     * There is no empty-list default, so data stays null until it is set.
     */
    private List<ModelNoticceList> data;

    public int getStatusCode() {
        return statusCode;
    }

    public void setStatusCode(int statusCode) {
        this.statusCode = statusCode;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public List<ModelNoticceList> getData() {
        return data;
    }

    public void setData(List<ModelNoticceList> data) {
        this.data = data;
    }
}
