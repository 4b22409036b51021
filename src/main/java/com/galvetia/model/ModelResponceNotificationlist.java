/*
 * Wraps one reply as a status code, a message and a list of notifications, stored as given.
 */
package com.galvetia.model;

import java.util.List;

/** Answer of get_notification.php. */
public class ModelResponceNotificationlist {
    /**
     * Being a primitive int, statusCode reads 0 until it is set.
     */
    private int statusCode;
    private String message;
    private List<ModelNotificationList> data;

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

    /**
     * May return null when no list was set; callers must treat null apart from an empty list.
     */
    public List<ModelNotificationList> getData() {
        return data;
    }

    public void setData(List<ModelNotificationList> data) {
        this.data = data;
    }
}
