/*
 * Describes one brush, which has an id, a stamp image, a board type and a display name, all fixed
 * at construction. The static getPaintList methods each build a fresh, resizable list for one
 * brush group. Ids are grouped by tens: 1–3, 11–14, 21–23, 31–33 and 41–43. All fields are ints or
 * a String, so default Java serialization covers the whole object.
 */
package com.brarefen.board.model;

import com.brarefen.board.R;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * A brush: drawableId is its stamp image (0 = plain stroke), boardType 2 repeats the stroke twelve
 * times round the centre.
 */
public class PaintModel implements Serializable {
    /**
     * Unique across the five groups shown here; the tens digit follows the group number minus one.
     */
    private final int id;
    private final int drawableId;
    private final int boardType;
    private final String name;

    public PaintModel(int id, int drawableId, int boardType, String name) {
        this.id = id;
        this.drawableId = drawableId;
        this.boardType = boardType;
        this.name = name;
    }

    public int getId() {
        return id;
    }

    public int getDrawableId() {
        return drawableId;
    }

    public int getBoardType() {
        return boardType;
    }

    public String getName() {
        return name;
    }

    /**
     * Copies the fixed-size Arrays.asList view into an ArrayList, so callers can add or remove
     * entries; each call also builds new PaintModel objects.
     */
    private static List<PaintModel> list(PaintModel... models) {
        return new ArrayList<>(Arrays.asList(models));
    }

    public static List<PaintModel> getPaintList1() {
        return list(new PaintModel(1, 0, 1, "铅笔"),
                new PaintModel(2, R.mipmap.brush_stamp_01, 1, "圆点"),
                new PaintModel(3, 0, 2, "万花筒"));
    }

    /**
     * The second group holds four brushes, and the other groups hold three each.
     */
    public static List<PaintModel> getPaintList2() {
        return list(new PaintModel(11, R.mipmap.brush_stamp_02, 1, "方块"),
                new PaintModel(12, 0, 2, "花环"),
                new PaintModel(13, R.mipmap.brush_stamp_03, 1, "星点"),
                new PaintModel(14, R.mipmap.brush_stamp_04, 1, "彩砖"));
    }

    public static List<PaintModel> getPaintList3() {
        return list(new PaintModel(21, 0, 1, "水彩"),
                new PaintModel(22, R.mipmap.brush_stamp_05, 1, "油画"),
                new PaintModel(23, R.mipmap.brush_stamp_06, 1, "蜡笔"));
    }

    /**
     * Mixes both board types: ids 31 and 32 use type 1, and 33 uses type 2.
     */
    public static List<PaintModel> getPaintList4() {
        return list(new PaintModel(31, 0, 1, "勾线笔"),
                new PaintModel(32, R.mipmap.brush_stamp_07, 1, "点线"),
                new PaintModel(33, 0, 2, "对称线"));
    }

    public static List<PaintModel> getPaintList5() {
        return list(new PaintModel(41, R.mipmap.brush_stamp_08, 1, "木纹"),
                new PaintModel(42, R.mipmap.brush_stamp_09, 1, "砂石"),
                new PaintModel(43, R.mipmap.brush_stamp_10, 1, "花瓣"));
    }
}
