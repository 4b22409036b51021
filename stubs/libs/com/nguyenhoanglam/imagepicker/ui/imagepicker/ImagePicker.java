// Stand-in for ImagePicker (com.nguyenhoanglam:ImagePicker), which no registry here serves: the builder
// members the app calls. start() opens the system's image chooser (ACTION_GET_CONTENT, image/*,
// several images when multiple mode is on and more than one may be chosen); getImages() keeps the
// first setMaxSize() of the chosen URIs (the result's data or clipData), shows setLimitMessage() when
// more were chosen, and gives each Image the path of a local file (standin.ChosenFiles).
package com.nguyenhoanglam.imagepicker.ui.imagepicker;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.widget.Toast;

import com.nguyenhoanglam.imagepicker.model.Image;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import standin.ChosenFiles;

public class ImagePicker {
    // What the latest start() was given, for getImages(), which the app calls with the chooser's result alone.
    private static Context context;
    private static int maxSize;
    private static String limitMessage;

    public static Builder with(Activity activity) {
        return new Builder(activity);
    }

    /** True when this is the picker's result for requestCode and images were chosen. */
    public static boolean shouldHandleResult(int requestCode, int resultCode, Intent data, int expectedRequestCode) {
        return requestCode == expectedRequestCode && resultCode == Activity.RESULT_OK && data != null;
    }

    public static ArrayList<Image> getImages(Intent data) {
        ArrayList<Image> images = new ArrayList<>();
        if (data == null) {
            return images;
        }
        List<Uri> uris = ChosenFiles.uris(data);
        // Extra images are dropped here after choosing, unlike the library, which stops the user
        // at the limit while picking.
        if (uris.size() > maxSize) {
            uris = uris.subList(0, maxSize);
            if (limitMessage != null) {
                Toast.makeText(context, limitMessage, Toast.LENGTH_SHORT).show();
            }
        }
        for (Uri uri : uris) {
            File file = new File(ChosenFiles.path(context, uri));
            images.add(new Image(file.getPath(), uri, file.getName()));
        }
        return images;
    }

    public static class Builder {
        private final Activity activity;
        private boolean multipleMode;
        private int maxSize = Integer.MAX_VALUE;
        private String limitMessage;
        private int requestCode = 100;

        Builder(Activity activity) {
            this.activity = activity;
        }

        /**
         * The folder and directory setters are ignored here because the system chooser has no
         * folder view, unlike the library's own picker.
         */
        public Builder setFolderMode(boolean folderMode) {
            return this;
        }

        public Builder setFolderTitle(String folderTitle) {
            return this;
        }

        public Builder setRootDirectoryName(String rootDirectoryName) {
            return this;
        }

        public Builder setDirectoryName(String directoryName) {
            return this;
        }

        public Builder setMultipleMode(boolean multipleMode) {
            this.multipleMode = multipleMode;
            return this;
        }

        public Builder setShowNumberIndicator(boolean showNumberIndicator) {
            return this;
        }

        public Builder setMaxSize(int maxSize) {
            this.maxSize = maxSize;
            return this;
        }

        public Builder setLimitMessage(String limitMessage) {
            this.limitMessage = limitMessage;
            return this;
        }

        /**
         * Ignored in this stub, so the chooser always starts with nothing selected.
         */
        public Builder setSelectedImages(ArrayList<Image> selectedImages) {
            return this;
        }

        public Builder setRequestCode(int requestCode) {
            this.requestCode = requestCode;
            return this;
        }

        public void start() {
            ImagePicker.context = activity.getApplicationContext();
            ImagePicker.maxSize = maxSize;
            ImagePicker.limitMessage = limitMessage;
            Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
            intent.setType("image/*");
            intent.addCategory(Intent.CATEGORY_OPENABLE);
            intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, multipleMode && maxSize > 1);
            activity.startActivityForResult(intent, requestCode);
        }
    }
}
