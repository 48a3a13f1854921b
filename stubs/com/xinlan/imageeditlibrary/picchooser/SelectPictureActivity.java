// Stand-in for the xinlan image editor's picture chooser (com.xinlan.imageeditlibrary), which no
// registry serves. Its gallery is not rebuilt: it goes through the platform's image picker and
// answers RESULT_OK with the picture's file path in extra "imgPath".
package com.xinlan.imageeditlibrary.picchooser;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class SelectPictureActivity extends Activity {
    private static final int PICK = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Recreated while the picker is open: the pick is already asked for.
        if (savedInstanceState == null) {
            startActivityForResult(new Intent(Intent.ACTION_GET_CONTENT).setType("image/*")
                    .addCategory(Intent.CATEGORY_OPENABLE), PICK);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Uri uri = resultCode == RESULT_OK && data != null ? data.getData() : null;
        String path = null;
        try {
            path = uri == null ? null : toFile(uri);
        } catch (IOException e) {
            // Unreadable: answered as a cancel.
        }
        setResult(path == null ? RESULT_CANCELED : RESULT_OK, new Intent().putExtra("imgPath", path));
        finish();
    }

    // A file uri is already a file; other content is copied into the cache folder.
    private String toFile(Uri uri) throws IOException {
        if ("file".equals(uri.getScheme())) {
            return uri.getPath();
        }
        // Content from a provider is copied into a new cache file on each pick, so imgPath names
        // that copy rather than the picture's own file.
        File file = new File(getCacheDir(), "picked_" + System.currentTimeMillis() + ".jpg");
        try (InputStream in = getContentResolver().openInputStream(uri);
             OutputStream out = new FileOutputStream(file)) {
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
        }
        return file.getPath();
    }
}
