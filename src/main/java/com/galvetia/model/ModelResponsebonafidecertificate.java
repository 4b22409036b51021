/*
 * Holds a certificate reply: an int status code, a message, and name and subject strings, each
 * behind a getter and setter.
 */
package com.galvetia.model;

/**
 * Reply of get_certi_data.php (name and subjects to prefill) and of the certificate saves.
 */
public class ModelResponsebonafidecertificate {

    /**
     * Primitive int, so it reads 0 until set.
     */
    private int statusCode;
    private String message;
    private String name;
    /**
     * A single String for subjects; any list it holds is not split here.
     */
    private String subject;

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

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getSubject() {
        return subject;
    }

    public void setSubject(String subject) {
        this.subject = subject;
    }
}
