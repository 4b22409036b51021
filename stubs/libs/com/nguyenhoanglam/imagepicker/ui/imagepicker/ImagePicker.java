// Stand-in for ImagePicker (com.nguyenhoanglam:ImagePicker), which no registry here serves: the builder
// members the app calls. start() opens the system's image chooser (ACTION_GET_CONTENT, image/*,
// several images when multiple mode is on and more than one may be chosen); getImages() turns the
// chosen URIs (the result's data or clipData) into Image objects.
package com.nguyenhoanglam.imagepicker.ui.imagepicker;

import android.app.Activity;
import android.content.ClipData;
import android.content.Intent;
import android.net.Uri;

import com.nguyenhoanglam.imagepicker.model.Image;

import java.util.ArrayList;

public class ImagePicker {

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
        ClipData clipData = data.getClipData();
        if (clipData != null) {
            for (int i = 0; i < clipData.getItemCount(); i++) {
                Uri uri = clipData.getItemAt(i).getUri();
                if (uri != null) {
                    images.add(toImage(uri));
                }
            }
        } else if (data.getData() != null) {
            images.add(toImage(data.getData()));
        }
        return images;
    }

    private static Image toImage(Uri uri) {
        return new Image(uri.getPath(), uri, uri.getLastPathSegment());
    }

    public static class Builder {
        private final Activity activity;
        private boolean multipleMode;
        private int maxSize = Integer.MAX_VALUE;
        private int requestCode = 100;

        Builder(Activity activity) {
            this.activity = activity;
        }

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
            return this;
        }

        public Builder setSelectedImages(ArrayList<Image> selectedImages) {
            return this;
        }

        public Builder setRequestCode(int requestCode) {
            this.requestCode = requestCode;
            return this;
        }

        public void start() {
            Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
            intent.setType("image/*");
            intent.addCategory(Intent.CATEGORY_OPENABLE);
            intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, multipleMode && maxSize > 1);
            activity.startActivityForResult(intent, requestCode);
        }
    }
}
