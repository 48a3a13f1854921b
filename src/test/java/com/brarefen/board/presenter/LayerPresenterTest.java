/*
 * Checks where LayerPresenter puts templates and stickers among the children of the board's layer
 * frame, and which layer then takes touches. takes drains the looper, sends a down and an up at
 * (5, 5), and reports whether the down was consumed, which is how a layer that accepts strokes is
 * told apart. The presenter is given a template, its layer tags and its selected index before the
 * stickers are added.
 */
package com.brarefen.board.presenter;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;

import com.brarefen.board.R;
import com.brarefen.board.databinding.FragmentBoardBinding;
import com.brarefen.board.widget.BoardImageView;
import com.brarefen.board.widget.BoardView;
import com.brarefen.board.widget.sticker.StickerView;
import com.brarefen.board.widget.sticker.TextStickerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LayerPresenterTest {

    static boolean takes(View v) {
        shadowOf(Looper.getMainLooper()).idle();
        boolean took = v.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 5, 5, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 5, 5, 0));
        return took;
    }

    @Test
    public void stickersGoAboveTheSelectedLayerAndSelectionFollows() {
        Activity a = Robolectric.buildActivity(Activity.class).setup().get();
        FragmentBoardBinding b = DataBindingUtil.inflate(a.getLayoutInflater(), R.layout.fragment_board, null, false);
        a.setContentView(b.getRoot());
        ViewGroup fl = b.flBoardLayer;
        LayerPresenter p = new LayerPresenter(a, b);
        p.addTemplateBitmap(R.mipmap.template_01);
        p.initLayerTag();
        p.initSelectedLayerIndex();
        BoardView top = new BoardView(a);
        // An extra BoardView above the binding's board, so the test can see whether stickers go
        // beneath it.
        fl.addView(top);
        p.addTextSticker("a", 0xFFFF0000);
        p.addImageSticker(Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888));
        assertTrue(fl.getChildAt(0) instanceof BoardImageView);
        assertSame(b.boardView, fl.getChildAt(1));
        assertTrue(fl.getChildAt(2) instanceof TextStickerView);
        // The exact class is checked, so a TextStickerView would fail here.
        assertEquals(StickerView.class, fl.getChildAt(3).getClass());
        assertSame(top, fl.getChildAt(4));
        // the selection is now the picture sticker, so no layer takes strokes
        assertFalse(takes(b.boardView));
        assertFalse(takes(top));
        ((ViewGroup) fl.getChildAt(3)).getChildAt(1).performClick();
        assertTrue(takes(top));
        assertFalse(takes(b.boardView));
        // a template added later goes beneath all, and the selection stays on the same layer
        p.addTemplateBitmap(R.mipmap.template_01);
        p.addTextSticker("b", 0xFFFF0000);
        // top is still at index 4, so neither call left an extra view below it.
        assertSame(top, fl.getChildAt(4));
    }
}
