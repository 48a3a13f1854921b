/*
 * Robolectric tests with native graphics, so Canvas paints real pixels. Each DrawShape is dragged
 * once and drawn into a 100 by 100 bitmap, and its probed pixels count as ink above alpha 128.
 * CurveShape's twelve-fold brush and the serialization of WritablePath are checked as well.
 */
package com.brarefen.board.widget.shape;

import static org.junit.Assert.*;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.RectF;

import com.brarefen.board.model.PaintModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ShapesTest {

    static Bitmap draw(DrawShape s, int x0, int y0, int x1, int y1, boolean reset) {
        Bitmap b = Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888);
        // Every shape gets the same black, 2-wide, opaque paint; a reset after the move must leave
        // nothing to draw.
        s.setPaint(new WritablePaint(Color.BLACK, 2, 255));
        s.touchDown(x0, y0);
        s.touchMove(x1, y1);
        if (reset) {
            s.reset();
        }
        s.draw(new Canvas(b));
        return b;
    }

    static void assertPixels(Bitmap b, boolean inked, int... xy) {
        for (int i = 0; i < xy.length; i += 2) {
            assertEquals("at " + xy[i] + "," + xy[i + 1], inked, Color.alpha(b.getPixel(xy[i], xy[i + 1])) > 128);
        }
    }

    @Test
    public void shapesDrawTheirGeometryAndSkipTheirEmptyMarks() {
        // Dragged from 80,80 back to 20,40, the box is 20..80 by 40..80; its edges are inked but
        // its centre 50,60 is not.
        Bitmap b = draw(new RectShape(), 80, 80, 20, 40, false);
        assertPixels(b, true, 20, 60, 50, 40, 80, 60);
        assertPixels(b, false, 50, 60);
        // The oval touches its box 20..80 by 20..60 at 20,40, 50,20 and 80,40, and misses the box
        // corner 22,22.
        b = draw(new OvalShape(), 20, 20, 80, 60, false);
        assertPixels(b, true, 20, 40, 50, 20, 80, 40);
        assertPixels(b, false, 50, 40, 22, 22);
        b = draw(new LineShape(), 10, 10, 90, 90, false);
        assertPixels(b, true, 50, 50);
        assertPixels(b, false, 50, 20);
        // apex at the start, the third corner mirrors the end across the start's x
        b = draw(new TriangleShape(), 50, 10, 80, 90, false);
        // Corners are 50,10, 80,90 and 20,90: the side midpoints and the base point 50,90 are
        // inked, while the inside 50,70 and 15,90 beyond the base are not.
        assertPixels(b, true, 20, 90, 35, 50, 65, 50, 50, 90);
        assertPixels(b, false, 50, 70, 15, 90);
        b = draw(new PolygonShape(), 10, 10, 90, 50, false);
        // Ink lies on all four sides of the box 10..90 by 10..50, with none at the corner 12,12 or
        // the centre 50,30.
        assertPixels(b, true, 30, 10, 70, 10, 10, 30, 90, 30, 50, 50);
        assertPixels(b, false, 12, 12, 50, 30);
        Bitmap empty = Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888);
        DrawShape[] all = {new RectShape(), new OvalShape(), new LineShape(), new TriangleShape(), new PolygonShape()};
        for (DrawShape s : all) {
            assertTrue(s.getClass().getSimpleName(), draw(s, 10, 10, 60, 60, true).sameAs(empty));
        }
        // Drags that start or end at 0,0 must draw nothing either.
        assertTrue(draw(new RectShape(), 0, 0, 60, 60, false).sameAs(empty));
        assertTrue(draw(new LineShape(), 60, 60, 0, 0, false).sameAs(empty));
    }

    // board type 2: the stroke and 11 turned copies give 12 arms of one shade
    @Test
    public void twelveFoldStrokeDrawsEachArmOnce() {
        CurveShape c = new CurveShape();
        c.setPaint(new WritablePaint(Color.BLACK, 4, 128));
        c.setBrush(null, new PaintModel(3, 0, 2, "万花筒"));
        c.setCanvasSize(100, 100);
        c.touchDown(55, 50);
        c.touchMove(75, 50);
        c.touchMove(95, 50);
        Bitmap b = Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888);
        c.draw(new Canvas(b));
        assertTrue(Color.alpha(b.getPixel(70, 50)) > 0);
        // 50,70 is 70,50 turned 90 degrees about the centre 50,50, which is three 30-degree steps;
        // with alpha 128, an arm painted twice would come out more opaque than one painted once.
        assertEquals(Color.alpha(b.getPixel(50, 70)), Color.alpha(b.getPixel(70, 50)));
    }

    @Test
    public void writablePathRebuildsStrokeFromItsPoints() throws Exception {
        CurveShape c = new CurveShape();
        WritablePaint paint = new WritablePaint(Color.RED, 7, 128);
        paint.mEraser = true;
        c.setPaint(paint);
        c.touchDown(10, 10);
        c.touchMove(30, 50);
        c.touchMove(70, 20);
        WritablePath p = c.getPath();
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        new ObjectOutputStream(bytes).writeObject(p);
        WritablePath q = (WritablePath) new ObjectInputStream(new ByteArrayInputStream(bytes.toByteArray())).readObject();
        RectF was = new RectF(), now = new RectF();
        p.computeBounds(was, true);
        q.computeBounds(now, true);
        assertEquals(was, now);
        assertEquals(new RectF(10, 10, 50, 50), now);
        // Entry 1 holds 10,10 then 20,30, the midpoint of the first two touches; the bounds 10..50
        // show that the path stops short of the last touch, 70,20.
        assertArrayEquals(new float[]{10, 10, 20, 30}, q.getPathPoints().get(1), 0);
        // Alpha 128 becomes the top byte 0x80 of the red colour.
        assertEquals(0x80FF0000, q.mPaint.getColor());
        assertEquals(7f, q.mPaint.getStrokeWidth(), 0);
        assertNotNull(q.mPaint.getXfermode());
        assertEquals(30, new WipeShape(30, Color.WHITE).getPath().mPaint.mWidth);
    }
}
