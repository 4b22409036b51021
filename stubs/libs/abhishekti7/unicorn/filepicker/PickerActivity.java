// The UnicornFilePicker stand-in's picker screen (declared in the app's manifest; it shows nothing of
// its own): opens the system's document chooser (ACTION_GET_CONTENT with the EXTRA_MIME_TYPES and
// EXTRA_ALLOW_MULTIPLE it was started with), copies each chosen document to a local file
// (standin.ChosenFiles) and returns their paths under "filePaths". When the user backs out of the
// chooser, it returns an Intent too (RESULT_CANCELED, no "filePaths"), as the forms read the Intent.
package abhishekti7.unicorn.filepicker;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import java.util.ArrayList;

import standin.ChosenFiles;

public class PickerActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState == null) {
            Intent chooser = new Intent(Intent.ACTION_GET_CONTENT).addCategory(Intent.CATEGORY_OPENABLE).setType("*/*");
            chooser.putExtras(getIntent());
            startActivityForResult(chooser, 1);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        setResult(RESULT_CANCELED, new Intent());
        if (resultCode == RESULT_OK && data != null) {
            ArrayList<String> paths = new ArrayList<>();
            for (Uri uri : ChosenFiles.uris(data)) {
                paths.add(ChosenFiles.path(this, uri));
            }
            setResult(RESULT_OK, new Intent().putStringArrayListExtra(UnicornFilePicker.EXTRA_FILE_PATHS, paths));
        }
        finish();
    }
}
