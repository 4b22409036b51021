package com.galvetia.retrofit

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.provider.Settings
import androidx.core.content.ContextCompat

/** Storage permission checks of the staff document uploads. */
object UtilsPDfUpload {
    /**
     * Both must be granted for allPermissionsGranted to return true.
     */
    private val PERMISSIONS = arrayOf(
        Manifest.permission.READ_EXTERNAL_STORAGE,
        Manifest.permission.WRITE_EXTERNAL_STORAGE
    )

    /** True when every storage permission is granted. */
    fun allPermissionsGranted(activity: Activity): Boolean {
        return PERMISSIONS.all {
            ContextCompat.checkSelfPermission(activity, it) == PackageManager.PERMISSION_GRANTED
        }
    }

    /** Opens this app's settings screen, where the user can grant the permissions. */
    fun openSettings(activity: Activity) {
        // The package URI opens this app's own details page, not the general settings list.
        val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
        intent.data = Uri.fromParts("package", activity.packageName, null)
        // No result comes back from this screen, so call allPermissionsGranted again when the user
        // returns.
        activity.startActivity(intent)
    }
}
