package com.brarefen.board.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.view.View;

public class BitmapUtils {

    /**
     * Reads only the picture's bounds, without decoding its pixels: {width, height}.
     */
    public static int[] getImageWidthHeight(String path) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        // With inJustDecodeBounds the call decodes no pixels and only fills outWidth and
        // outHeight; a file that cannot be decoded leaves them at -1.
        BitmapFactory.decodeFile(path, options);
        return new int[]{options.outWidth, options.outHeight};
    }

    /**
     * What the view draws, at the view's size (at least 1 x 1).
     */
    public static Bitmap view2Bitmap(View view) {
        // Bitmap.createBitmap rejects a 0 size, which a view has before layout, so each side is at
        // least 1.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(view.getWidth(), 1), Math.max(view.getHeight(), 1), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap;
    }
}
