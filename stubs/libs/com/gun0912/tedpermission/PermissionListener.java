// Stand-in for TedPermission's listener (gun0912/TedPermission), in the shape the app calls.
package com.gun0912.tedpermission;

import java.util.ArrayList;

public interface PermissionListener {
    void onPermissionGranted();

    void onPermissionDenied(ArrayList<String> deniedPermissions);
}
