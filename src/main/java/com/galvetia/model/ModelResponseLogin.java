/*
 * Stores a login-style reply: status code, message, the user id, the first name and a device
 * token. All are plain fields with one getter and one setter each.
 */
package com.galvetia.model;

/** Reply of check_login.php and of the admission form saves. */
public class ModelResponseLogin {
    /**
     * Primitive int, so it reads 0 until a value is stored.
     */
    private int statusCode;
    private String message;
    /**
     * The user id is held as text, not as a number.
     */
    private String userid;
    private String first_name;
    private String device_token;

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

    public String getUserid() {
        return userid;
    }

    public void setUserid(String userid) {
        this.userid = userid;
    }

    public String getFirst_name() {
        return first_name;
    }

    public void setFirst_name(String first_name) {
        this.first_name = first_name;
    }

    public String getDevice_token() {
        return device_token;
    }

    public void setDevice_token(String device_token) {
        this.device_token = device_token;
    }
}
