// The stand-ins' own helper (no library's): the files a user chose in the system's chooser
// (ACTION_GET_CONTENT) as local files, which is how the ImagePicker and UnicornFilePicker stand-ins
// hand them to the forms. A content: URI is copied into a folder of its own in the app's cache, under
// its display name (so chosen files of the same name don't overwrite each other); a file: URI is kept
// as it is.
package standin;

import android.content.ClipData;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.provider.OpenableColumns;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.UUID;

public final class ChosenFiles {
    private ChosenFiles() {
    }

    /** The URIs of the chooser's result: its clipData when several were chosen, else its data. */
    public static ArrayList<Uri> uris(Intent result) {
        ArrayList<Uri> uris = new ArrayList<>();
        ClipData clipData = result.getClipData();
        if (clipData != null) {
            for (int i = 0; i < clipData.getItemCount(); i++) {
                if (clipData.getItemAt(i).getUri() != null) {
                    uris.add(clipData.getItemAt(i).getUri());
                }
            }
        } else if (result.getData() != null) {
            uris.add(result.getData());
        }
        return uris;
    }

    /** The path of a local file with uri's content. */
    public static String path(Context context, Uri uri) {
        if (ContentResolver.SCHEME_FILE.equals(uri.getScheme())) {
            return uri.getPath();
        }
        ContentResolver resolver = context.getContentResolver();
        String name = null;
        try (Cursor cursor = resolver.query(uri, new String[]{OpenableColumns.DISPLAY_NAME}, null, null, null)) {
            if (cursor != null && cursor.moveToFirst()) {
                name = cursor.getString(0);
            }
        }
        if (name == null) {
            name = uri.getLastPathSegment();
        }
        // A document id such as "primary:Download/notes.pdf" keeps just its last part.
        File folder = new File(context.getCacheDir(), UUID.randomUUID().toString());
        folder.mkdirs();
        File file = new File(folder, new File(name).getName());
        try (InputStream in = resolver.openInputStream(uri); OutputStream out = new FileOutputStream(file)) {
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
        } catch (IOException e) {
            throw new IllegalStateException("can't read " + uri, e);
        }
        return file.getPath();
    }
}
