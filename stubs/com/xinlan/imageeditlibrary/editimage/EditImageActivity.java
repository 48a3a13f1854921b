// Stand-in for the xinlan image editor (com.xinlan.imageeditlibrary), which no registry serves.
// The editor is not rebuilt: it writes the picture of extra "file_path" as a JPEG to extra
// "extra_output" and answers RESULT_OK with "extra_output", "image_is_edit" true and "file_path";
// RESULT_CANCELED when the picture cannot be read or written.
package com.xinlan.imageeditlibrary.editimage;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

public class EditImageActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String input = getIntent().getStringExtra("file_path");
        String output = getIntent().getStringExtra("extra_output");
        Bitmap bitmap = BitmapFactory.decodeFile(input);
        boolean saved = false;
        if (bitmap != null) {
            try (OutputStream out = new FileOutputStream(output)) {
                saved = bitmap.compress(Bitmap.CompressFormat.JPEG, 95, out);
            } catch (IOException e) {
                // Not written: answered as a cancel.
            }
        }
        if (saved) {
            // image_is_edit is always true in this stub, though the picture is only re-encoded and
            // never edited.
            setResult(RESULT_OK, new Intent().putExtra("extra_output", output)
                    .putExtra("image_is_edit", true).putExtra("file_path", input));
        } else {
            setResult(RESULT_CANCELED);
        }
        finish();
    }
}
