package com.brarefen.basics.utils;

import android.os.Environment;

import java.io.File;

/**
 * Files for the image editor's output.
 */
public class FileUtils {
    /** A new, uniquely named .jpg in the pictures folder of external storage (folder created). */
    public static File genEditFile() {
        File dir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "brarefen");
        // Makes any missing folders; the file itself is only named here, not created.
        dir.mkdirs();
        return new File(dir, "edit_" + System.currentTimeMillis() + ".jpg");
    }
}
