/*
 * Holds a two-field check reply, a status code and an int data flag, each behind a getter and
 * setter.
 */
package com.galvetia.model;

/** Answer of check_admin.php (and check_princ.php): data 1 yes, 0 no. */
public class ModelResponseCheckLogin {
    private int statusCode;
    /**
     * Starts at 0, the no value, until set.
     */
    private int data;

    public int getStatusCode() {
        return statusCode;
    }

    public void setStatusCode(int statusCode) {
        this.statusCode = statusCode;
    }

    public int getData() {
        return data;
    }

    public void setData(int data) {
        this.data = data;
    }
}
