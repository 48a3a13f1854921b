package com.brarefen.basics.entitys;

/**
 * A board background option: preview picture and, for some, a separate background picture.
 */
public class BgLayerModel {
    private final int id;
    private final int resId;
    private final int bgResId;

    /**
     * A bgResId of 0 means no separate background picture, since 0 is never a valid resource id.
     */
    public BgLayerModel(int id, int resId) {
        this(id, resId, 0);
    }

    public BgLayerModel(int id, int resId, int bgResId) {
        this.id = id;
        this.resId = resId;
        this.bgResId = bgResId;
    }

    public int getId() {
        return id;
    }

    public int getResId() {
        return resId;
    }

    public int getBgResId() {
        return bgResId;
    }
}
