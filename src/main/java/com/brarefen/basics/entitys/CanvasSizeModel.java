/*
 * Describes one preset canvas (icon resource, label, width and height in pixels) and supplies the
 * fixed list of presets; an instance cannot change after construction.
 */
package com.brarefen.basics.entitys;

import com.brarefen.basics.R;

import java.util.ArrayList;
import java.util.List;

/**
 * A preset canvas size for the new-canvas list.
 */
public class CanvasSizeModel {
    private final int resId;
    private final String name;
    private final int width;
    private final int height;

    public CanvasSizeModel(int resId, String name, int width, int height) {
        this.resId = resId;
        this.name = name;
        this.width = width;
        this.height = height;
    }

    /**
     * Builds a new list on every call, so a caller may sort or trim it without affecting later
     * calls; it always holds five presets in this order, all with the same icon.
     */
    public static List<CanvasSizeModel> getSizeList() {
        List<CanvasSizeModel> list = new ArrayList<>();
        list.add(new CanvasSizeModel(R.mipmap.canvas_size_icon, "手机壁纸", 1080, 1920));
        list.add(new CanvasSizeModel(R.mipmap.canvas_size_icon, "电脑壁纸", 1920, 1080));
        list.add(new CanvasSizeModel(R.mipmap.canvas_size_icon, "方形画布", 2048, 2048));
        list.add(new CanvasSizeModel(R.mipmap.canvas_size_icon, "高清手机", 1242, 2208));
        list.add(new CanvasSizeModel(R.mipmap.canvas_size_icon, "A4", 2480, 3508));
        return list;
    }

    public int getResId() {
        return resId;
    }

    public String getName() {
        return name;
    }

    /**
     * Display text only: width 1080 and height 1920 give "1080 x 1920 px". Callers needing numbers
     * use getWidth and getHeight.
     */
    public String getSize() {
        return width + " x " + height + " px";
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }
}
