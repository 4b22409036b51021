// Stand-in for UnicornFilePicker (abhishekti7/UnicornFilePicker), which no registry here serves: the
// builder members the app calls. forResult() starts the stand-in's picker screen (PickerActivity) with
// the MIME types of the filters; that screen opens the system's document chooser and returns the
// chosen files' local paths in the result's string-array-list extra "filePaths" (EXTRA_FILE_PATHS),
// which is where the app reads them.
package abhishekti7.unicorn.filepicker;

import android.app.Activity;
import android.content.Intent;
import android.webkit.MimeTypeMap;

import java.util.ArrayList;

public class UnicornFilePicker {
    /** The result extra (ArrayList of String) with the chosen files' paths. */
    public static final String EXTRA_FILE_PATHS = "filePaths";

    private final Activity activity;

    private UnicornFilePicker(Activity activity) {
        this.activity = activity;
    }

    public static UnicornFilePicker from(Activity activity) {
        return new UnicornFilePicker(activity);
    }

    public ConfigBuilder addConfigBuilder() {
        return new ConfigBuilder(activity);
    }

    public static class ConfigBuilder {
        private final Activity activity;
        private boolean multipleFiles;
        private String[] filters = new String[0];

        ConfigBuilder(Activity activity) {
            this.activity = activity;
        }

        public ConfigBuilder selectMultipleFiles(boolean multipleFiles) {
            this.multipleFiles = multipleFiles;
            return this;
        }

        public ConfigBuilder setRootDirectory(String rootDirectory) {
            return this;
        }

        public ConfigBuilder showHiddenFiles(boolean showHiddenFiles) {
            return this;
        }

        /** File extensions to offer, e.g. "pdf", "doc". */
        public ConfigBuilder setFilters(String[] filters) {
            this.filters = filters;
            return this;
        }

        public ConfigBuilder addItemDivider(boolean addItemDivider) {
            return this;
        }

        public ConfigBuilder theme(int themeResId) {
            return this;
        }

        public ConfigBuilder build() {
            return this;
        }

        public void forResult(int requestCode) {
            Intent intent = new Intent(activity, PickerActivity.class);
            ArrayList<String> mimeTypes = new ArrayList<>();
            for (String extension : filters) {
                String mimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension);
                if (mimeType != null) {
                    mimeTypes.add(mimeType);
                }
            }
            if (!mimeTypes.isEmpty()) {
                intent.putExtra(Intent.EXTRA_MIME_TYPES, mimeTypes.toArray(new String[0]));
            }
            intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, multipleFiles);
            activity.startActivityForResult(intent, requestCode);
        }
    }
}
