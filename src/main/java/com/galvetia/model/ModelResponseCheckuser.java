package com.galvetia.model;

/** Answer of check_user.php: data 0 logs the user out, 2 asks for an app update. */
public class ModelResponseCheckuser {
    private int statusCode;
    /**
     * An unset data reads as 0, which is the value that logs the user out.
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
