// Stand-in for TedPermission (gun0912/TedPermission) in the shape the app calls (public constructor),
// which no registry here serves. check(): when every permission is granted the listener hears
// onPermissionGranted(); otherwise the missing ones are asked for (when the context is an
// activity) and the listener hears the outcome; anything still denied is reported with
// onPermissionDenied() and the denied message is shown.
package com.gun0912.tedpermission;

import android.content.Context;
import android.content.pm.PackageManager;
import android.widget.Toast;

import androidx.activity.ComponentActivity;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicInteger;

public class TedPermission {
    private static final AtomicInteger NEXT_KEY = new AtomicInteger();

    private final Context context;
    private PermissionListener listener;
    private String deniedMessage;
    private String[] permissions = new String[0];

    public TedPermission(Context context) {
        this.context = context;
    }

    public TedPermission setPermissionListener(PermissionListener listener) {
        this.listener = listener;
        return this;
    }

    public TedPermission setDeniedMessage(String deniedMessage) {
        this.deniedMessage = deniedMessage;
        return this;
    }

    public TedPermission setPermissions(String... permissions) {
        this.permissions = permissions;
        return this;
    }

    public void check() {
        ArrayList<String> missing = new ArrayList<>();
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                missing.add(permission);
            }
        }
        if (missing.isEmpty()) {
            listener.onPermissionGranted();
        } else if (context instanceof ComponentActivity) {
            // The registry asks with ActivityCompat.requestPermissions and hands back the answer.
            ActivityResultLauncher<?>[] launcher = new ActivityResultLauncher<?>[1];
            ActivityResultLauncher<String[]> request = ((ComponentActivity) context).getActivityResultRegistry().register(
                    "TedPermission#" + NEXT_KEY.incrementAndGet(),
                    new ActivityResultContracts.RequestMultiplePermissions(),
                    result -> {
                        launcher[0].unregister();
                        ArrayList<String> denied = new ArrayList<>();
                        for (String permission : missing) {
                            if (!Boolean.TRUE.equals(result.get(permission))) {
                                denied.add(permission);
                            }
                        }
                        report(denied);
                    });
            launcher[0] = request;
            request.launch(missing.toArray(new String[0]));
        } else {
            // Other contexts get no prompt in this stub, unlike TedPermission, which asks from its
            // own activity.
            report(missing);
        }
    }

    private void report(ArrayList<String> denied) {
        if (denied.isEmpty()) {
            listener.onPermissionGranted();
        } else {
            if (deniedMessage != null) {
                // This stub shows a toast, unlike TedPermission, which shows a dialog with a
                // settings button.
                Toast.makeText(context, deniedMessage, Toast.LENGTH_LONG).show();
            }
            listener.onPermissionDenied(denied);
        }
    }
}
