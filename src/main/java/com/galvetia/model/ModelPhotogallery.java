package com.galvetia.model;

/**
 * One image of a gallery album. The JSON key is "Small"; the app reads it as the field
 * ({@code item.Small}), so the field is public, with a getter and setter as well.
 */
public class ModelPhotogallery {
    /**
     * Renaming it breaks both the "Small" key match and the direct field reads.
     */
    public String Small;

    public String getSmall() {
        return Small;
    }

    public void setSmall(String Small) {
        this.Small = Small;
    }
}
