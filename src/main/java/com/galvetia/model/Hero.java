package com.galvetia.model;

/** One slide of the home screen's flipper: its picture's URL and its title. */
public class Hero {
    private String title;
    /**
     * A URL kept as text, all lower case; null until set, so check it before loading.
     */
    private String imageurl;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getImageurl() {
        return imageurl;
    }

    public void setImageurl(String imageurl) {
        this.imageurl = imageurl;
    }
}
