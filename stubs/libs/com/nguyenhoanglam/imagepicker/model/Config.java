// Stand-in for the ImagePicker library's Config (com.nguyenhoanglam:ImagePicker), which no registry
// here serves: the constant the app names.
package com.nguyenhoanglam.imagepicker.model;

import android.os.Environment;

public class Config {
    public static final String ROOT_DIR_DCIM = Environment.DIRECTORY_DCIM;
}
