/*
 * Robolectric tests that show the board's dialogs and popups in a FragmentActivity, click their
 * views directly and read back texts, toasts and the values that callbacks append to got. The
 * first test asserts got only once, at the end, so that check covers the order of every callback
 * across all its dialogs.
 */
package com.brarefen.board.widget.dialog;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.view.Gravity;
import android.view.View;
import android.widget.*;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import com.brarefen.board.R;
import com.brarefen.board.listener.OnPaintChangeListener;
import com.brarefen.board.model.PaintModel;
import java.util.*;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.*;

@RunWith(RobolectricTestRunner.class)
public class DialogsTest {
    /**
     * JUnit makes a new instance per test method, so each test starts with an empty list.
     */
    final List<Object> got = new ArrayList<>();

    /**
     * Runs queued main-looper work, then returns the dialog's decor view or, for null, the content
     * of the latest PopupWindow.
     */
    private View shown(Dialog d) {
        if (d != null) d.show();
        ShadowLooper.idleMainLooper();
        return d != null ? d.getWindow().getDecorView() : shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
    }

    private String text(View v, int id) {
        return "" + ((TextView) v.findViewById(id)).getText();
    }

    // Dialogs show texts, call back on valid confirm; popups report on dismiss.
    @Test
    public void dialogs() {
        FragmentActivity a = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        View anchor = a.getWindow().getDecorView();
        View v = shown(new EditDialog(a, "改名", "名称", " 猫 ", got::add));
        assertEquals("改名名称 猫 ", text(v, R.id.tv_title) + ((EditText) v.findViewById(R.id.et_content)).getHint() + text(v, R.id.et_content));
        // Confirming adds 猫, the trimmed text, as the first value.
        v.findViewById(R.id.tv_confirm).performClick();
        v = shown(new EditDialog(a, null, null, "", got::add));
        ((EditText) v.findViewById(R.id.et_content)).setText("  ");
        v.findViewById(R.id.tv_confirm).performClick();
        // Blank input only gives this toast and adds nothing to got.
        assertEquals("请输入内容", ShadowToast.getTextOfLatestToast());
        DeleteConfirmDialog dd = new DeleteConfirmDialog(a, "删", "无", () -> got.add("ok"));
        v = shown(dd);
        assertEquals("删无", text(v, R.id.tv_title) + text(v, R.id.tv_content));
        assertTrue(v.findViewById(R.id.tv_content).isShown());
        v.findViewById(R.id.tv_cancel).performClick();
        // Cancel closes the dialog without calling back; confirming after showing it again adds
        // ok.
        assertFalse(dd.isShowing());
        shown(dd).findViewById(R.id.tv_confirm).performClick();
        OnPaintChangeListener l = new OnPaintChangeListener() {
            public void onPaintChanged(PaintModel p, int s, int t) { got.addAll(Arrays.asList(p.getName(), s, t)); }
            public void onPaintSizeChanged(int s) { got.add(s); }
            public void onPaintTransparenceChanged(int t) { got.add(t); }
        };
        PaintPopup pp = new PaintPopup(a, PaintModel.getPaintList2().get(2), 30, 60, l);
        // Across show and dismiss, two single-value callbacks add 30 and 60, then onPaintChanged
        // adds 星点, 30, 60.
        pp.show(anchor);
        pp.dismiss();
        new EraserPopup2(a, 20, l).show(anchor, anchor);
        // The show and this click together add the last two values, 20 and 0.
        shown(null).findViewById(R.id.iv_paint_eraser_2).performClick();
        assertEquals(Arrays.asList("猫", "ok", 30, 60, "星点", 30, 60, 20, 0), got);
    }

    // A popup shown again keeps one row spacing and one highlight; shapes are centred on screen.
    @Test
    public void popupsShownAgain() {
        FragmentActivity a = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        FrameLayout fl = new FrameLayout(a);
        View anchor = new View(a);
        fl.addView(anchor, new FrameLayout.LayoutParams(60, 40, Gravity.END));
        a.setContentView(fl);
        ShadowLooper.idleMainLooper();
        LayerPopup lp = new LayerPopup(a, null);
        lp.show(anchor, true);
        lp.show(anchor, true);
        // Shown twice, the list must still carry exactly one item decoration.
        assertEquals(1, ((RecyclerView) shown(null).findViewById(R.id.rv_layer)).getItemDecorationCount());
        PaintShapePopup sp = new PaintShapePopup(a);
        sp.show(anchor, 123, got::add);
        sp.show(anchor, 126, got::add);
        View v = shown(null);
        // After the second show, with 126, the curve view keeps no background while the line view
        // has one.
        assertNull(v.findViewById(R.id.iv_paint_curve).getBackground());
        assertNotNull(v.findViewById(R.id.iv_paint_line).getBackground());
        int[] xy = new int[2];
        v.getLocationOnScreen(xy);
        // Robolectric's default screen is 320 pixels wide, so a popup 100 wide must start at x
        // 110, although the anchor sits at the right end.
        assertEquals((320 - v.getWidth()) / 2, xy[0]);
    }
}
