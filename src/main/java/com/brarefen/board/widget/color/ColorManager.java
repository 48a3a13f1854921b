/*
 * Keeps one shared instance tied to the application context and reads a 6-by-5 grid of color
 * resources, looked up by name at runtime, into one flat array of color ints.
 */
package com.brarefen.board.widget.color;

import android.content.Context;
import android.content.res.Resources;

public class ColorManager {
    private static ColorManager instance;
    private Context context;

    private ColorManager(Context context) {
        this.context = context;
    }


    /**
     * Only the first call's context is used; later calls get the same instance whatever they pass.
     */
    public static ColorManager getInstance(Context context) {
        if (instance == null) {
            synchronized (ColorManager.class) {
                if (instance == null) {
                    instance = new ColorManager(context.getApplicationContext());
                }
            }
        }
        return instance;
    }

    public int[] getSmartColor() {
        int index = 0;
        int[] colors = new int[6 * 5];
        Resources resources = context.getResources();
        if (resources != null) {
            for (int i = 1;i <= 6; i++) {
                for (int j = 1; j <= 5; j++) {
                    // Names run smart_color_11 to smart_color_65 in row order, so smart_color_23
                    // lands at index (2-1)*5 + (3-1) = 7.
                    String color_name = "smart_color_" + i + j;
                    colors[index] = resources.getColor(getColorId(color_name));
                    index++;
                }
            }
        }
        return colors;
    }

    /**
     * getIdentifier returns 0 when no color resource has this name in the app's package.
     */
    public int getColorId(String name) {
        return context.getResources().getIdentifier(name, "color", context.getPackageName());
    }
}
