package com.brarefen.board.widget.shape;

import android.graphics.Path;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * A path that keeps the points it was built from (groups of four, as CurveShape records them), so
 * it can be rebuilt after serialization: the first group is moveTo(x, y), each later one
 * quadTo(x1, y1, x2, y2).
 */
public class WritablePath extends Path implements Serializable {
    /**
     * Each array is kept as given, not copied. Only these points and mPaint are serialized, not
     * the Path shape itself.
     */
    private final ArrayList<float[]> pathPoints = new ArrayList<>();
    public WritablePaint mPaint;

    public void addPathPoints(float[] points) {
        pathPoints.add(points);
    }

    public List<float[]> getPathPoints() {
        return pathPoints;
    }

    public void rebuild() {
        // Resetting first makes repeated rebuilds safe. An empty list gives an empty path.
        reset();
        for (int i = 0; i < pathPoints.size(); i++) {
            float[] p = pathPoints.get(i);
            if (i == 0) {
                // The first group uses only its first two values; every later group needs four.
                moveTo(p[0], p[1]);
            } else {
                quadTo(p[0], p[1], p[2], p[3]);
            }
        }
    }

    private void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException {
        in.defaultReadObject();
        rebuild();
    }
}
