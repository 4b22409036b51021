// Stand-in for the ImagePicker library's model (com.nguyenhoanglam:ImagePicker), which no registry
// here serves: one chosen image.
package com.nguyenhoanglam.imagepicker.model;

import android.net.Uri;

public class Image {
    private final String path;
    private final Uri uri;
    private final String name;

    public Image(String path, Uri uri, String name) {
        this.path = path;
        this.uri = uri;
        this.name = name;
    }

    /** The path of a local file with the image (the chosen file: URI's, or a copy of a content: URI's). */
    public String getPath() {
        return path;
    }

    public Uri getUri() {
        return uri;
    }

    public String getName() {
        return name;
    }
}
