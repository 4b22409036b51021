/*
 * Holds a profile reply as flat fields: an int status code, a message and seven String profile
 * values. Each has a getter and setter that only store or return it.
 */
package com.galvetia.model;

/** Answer of staff/view_profile.php: the logged-in user's profile, flat. */
public class ModelResponseViewProfile {
    /**
     * Primitive int, so it reads 0 until set.
     */
    private int statusCode;
    private String message;
    /**
     * Camel-case field names, unlike the underscored fields in the login and attendance replies.
     */
    private String firstName;
    private String username;
    private String phone;
    private String email;
    /**
     * The birthdate is kept as text; no date parsing happens here.
     */
    private String birthdate;
    private String password;
    /**
     * The image reference is kept as text; this class neither loads nor checks it.
     */
    private String userImage;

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

    public String getFirstName() {
        return firstName;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getBirthdate() {
        return birthdate;
    }

    public void setBirthdate(String birthdate) {
        this.birthdate = birthdate;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getUserImage() {
        return userImage;
    }

    public void setUserImage(String userImage) {
        this.userImage = userImage;
    }
}
