/*
 * Serializable record of one drawn item: its type, start and end coordinates, curve path, paint,
 * bitmap, and layer index, tag and child shapes.
 */
package com.brarefen.board.widget.shape;

import android.graphics.Bitmap;

import java.io.Serializable;
import java.util.List;

public class ShapeResource implements Serializable {
    public int mType;
    public float mStartX;
    public float mStartY;
    public float mEndX;
    public float mEndY;
    public WritablePath mCurvePath;
    public WritablePaint mPaint; //图形的画笔属性
    public Bitmap bitmap;
    public int layerIndex;
    public Object layerTag;
    public List<ShapeResource> layerPaths;
}
