/*
 * Robolectric tests of the drawing board screen with native graphics, so strokes make real pixels
 * that are read back from each layer's own bitmap. Each test opens BoardActivity with a chosen
 * intent and then acts like a user: drag sends touch sequences, click and pclick press views on
 * the screen or in the latest popup, and idle drains the main looper after each step so popups,
 * dialogs and redraws settle. Layers are children of the fl_board_layer frame, and bv is the first
 * drawing layer.
 */
package com.brarefen.basics.ui.board;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.brarefen.basics.R;
import com.brarefen.basics.entitys.PaintInfo;
import com.brarefen.basics.greendao.DbController;
import com.brarefen.board.SaveActivity;
import com.brarefen.board.model.TemplateModel;
import com.brarefen.board.utils.BitmapUtils;
import com.brarefen.board.widget.BoardImageView;
import com.brarefen.board.widget.BoardView;
import com.brarefen.board.widget.PaintSeekBarView;
import com.brarefen.board.widget.sticker.StickerView;
import com.brarefen.board.widget.sticker.TextStickerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class BoardActivityTest {
    /**
     * Reassigned on every open call, so after a second open they point at the new activity and its
     * views.
     */
    Activity a;
    ViewGroup fl;
    BoardView bv;

    static android.app.Application app() {
        return RuntimeEnvironment.getApplication();
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * setClass points the given intent at BoardActivity while keeping its extras; after setup and
     * idle, the layer frame and the first board view are looked up.
     */
    void open(Intent i) {
        a = Robolectric.buildActivity(BoardActivity.class, i.setClass(app(), BoardActivity.class)).setup().get();
        idle();
        fl = a.findViewById(R.id.fl_board_layer);
        bv = a.findViewById(R.id.board_view);
    }

    /**
     * xy holds x,y pairs: the first pair is sent as ACTION_DOWN, the last as ACTION_UP and any
     * pair between as ACTION_MOVE. For example, 20,20,100,20,200,20 gives down, move, up, and two
     * pairs give down then up. A single pair sends only DOWN, since the i == 0 test is checked
     * first.
     */
    static void drag(View v, int... xy) {
        for (int i = 0; i < xy.length; i += 2) {
            int act = i == 0 ? MotionEvent.ACTION_DOWN : i == xy.length - 2 ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE;
            v.dispatchTouchEvent(MotionEvent.obtain(0, 0, act, xy[i], xy[i + 1], 0));
        }
        idle();
    }

    void click(int id) {
        a.findViewById(id).performClick();
        idle();
    }

    /**
     * Popups come from the application shadow, so pop, pv, pclick and dismiss always act on the
     * popup shown most recently.
     */
    static PopupWindow pop() {
        return shadowOf(app()).getLatestPopupWindow();
    }

    static View pv(int id) {
        return pop().getContentView().findViewById(id);
    }

    static void pclick(int id) {
        pv(id).performClick();
        idle();
    }

    static void dismiss() {
        pop().dismiss();
        idle();
    }

    /**
     * Reads the layer's own bitmap, not the screen, so a value reflects only that layer; 0 means
     * fully transparent.
     */
    static int px(View board, int x, int y) {
        return ((BoardView) board).getBitmap().getPixel(x, y);
    }

    /**
     * Row pos of the layer list in the current popup; an id of 0 returns the whole row view.
     */
    static View row(int pos, int id) {
        View r = ((RecyclerView) pv(R.id.rv_layer)).findViewHolderForAdapterPosition(pos).itemView;
        return id == 0 ? r : r.findViewById(id);
    }

    /**
     * Writes a 40 by 40 PNG of one colour to the same cache file each time, so a later call
     * overwrites the earlier image.
     */
    static File png(int color) throws Exception {
        File f = new File(app().getCacheDir(), "p.png");
        Bitmap b = Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888);
        b.eraseColor(color);
        try (FileOutputStream o = new FileOutputStream(f)) {
            b.compress(Bitmap.CompressFormat.PNG, 100, o);
        }
        return f;
    }

    /**
     * Prefers the text the shadow keeps. When that is null but a toast exists, the text is read
     * from the message TextView of the toast's view. When no toast was shown, the result is null.
     */
    static String toast() {
        Toast t = ShadowToast.getLatestToast();
        String s = ShadowToast.getTextOfLatestToast();
        return s != null || t == null ? s : ((TextView) t.getView().findViewById(android.R.id.message)).getText().toString();
    }

    /**
     * Opens the layer popup, presses add, and returns the frame's last child, the newest layer.
     */
    BoardView addLayer() {
        click(R.id.iv_layer_1);
        pclick(R.id.iv_add_layer);
        return (BoardView) fl.getChildAt(fl.getChildCount() - 1);
    }

    @Test
    public void job1OpensBoard() throws Exception {
        open(new Intent());
        // With no extras the board holds one layer over a white background.
        assertEquals(1, fl.getChildCount());
        assertEquals(Color.WHITE, BitmapUtils.view2Bitmap(fl).getPixel(50, 50));
        open(new Intent().putExtra("template", new TemplateModel(1L, R.mipmap.template_03, "t", false)));
        assertTrue(fl.getChildAt(0) instanceof BoardImageView);
        assertEquals(0xFFFDD835, BitmapUtils.view2Bitmap(fl).getPixel(160, 185));
        open(new Intent().putExtra("extra_image_path", png(Color.RED).getPath()));
        // The image named by a path may appear later, so this waits up to 40 rounds of 50 ms for
        // the first child to get a drawable.
        for (int i = 0; i < 40 && ((ImageView) fl.getChildAt(0)).getDrawable() == null; i++) {
            Thread.sleep(50);
            idle();
        }
        assertEquals(Color.RED, BitmapUtils.view2Bitmap(fl).getPixel(160, 185));
        open(new Intent().putExtra("extra_width", 100).putExtra("extra_height", 50));
        // A request of 100 by 50 keeps a 2:1 frame, and the drawing bitmap matches the frame's
        // height.
        assertEquals(fl.getWidth(), 2 * fl.getHeight());
        assertEquals(fl.getHeight(), bv.getBitmap().getHeight());
    }

    @Test
    public void job2DrawsCurveShapesAndKaleidoscope() {
        open(new Intent());
        drag(bv, 20, 20, 100, 20, 200, 20);
        // With default settings a freehand drag draws black along its path.
        assertEquals(Color.BLACK, px(bv, 100, 20));
        click(R.id.tv_shape);
        pclick(R.id.iV_paint_rect);
        // The rectangle from (50,150) to (150,250) has its left edge black at x 50, while its
        // inside at (100,200) stays empty.
        drag(bv, 50, 150, 100, 200, 150, 250);
        assertEquals(Color.BLACK, px(bv, 50, 200));
        assertEquals(0, px(bv, 100, 200));
        click(R.id.tv_brush);
        ((RecyclerView) pv(R.id.rv)).getChildAt(2).performClick();
        dismiss();
        // After the third brush in the list is chosen, a stroke from (20,40) to (100,60) must also
        // mark (260,330), written as 320-60 and 370-40, far from the stroke itself.
        drag(bv, 20, 40, 100, 60);
        assertEquals(Color.BLACK, px(bv, 320 - 60, 370 - 40));
        // reopened, the popup keeps the chosen brush
        click(R.id.tv_brush);
        dismiss();
        // (260,250) is empty before the stroke at y 120 and black after it, which shows the third
        // brush is still in use.
        assertEquals(0, px(bv, 260, 250));
        drag(bv, 20, 120, 100, 120);
        assertEquals(Color.BLACK, px(bv, 260, 250));
    }

    @Test
    public void job3BrushStampSizeTransparence() {
        open(new Intent());
        click(R.id.tv_brush);
        // Chooses the third paint type, the first item of its list, size 30 and transparence 50.
        pclick(R.id.tv_paint_type_3);
        ((RecyclerView) pv(R.id.rv)).getChildAt(0).performClick();
        ((PaintSeekBarView) pv(R.id.psv1)).setProgress(30);
        ((PaintSeekBarView) pv(R.id.psv2)).setProgress(50);
        dismiss();
        // reopened, the sliders show the chosen size and transparence
        click(R.id.tv_brush);
        ViewGroup s1 = (ViewGroup) pv(R.id.psv1), s2 = (ViewGroup) pv(R.id.psv2);
        // Child 1 of each slider is its value label.
        assertEquals("30 50", ((TextView) s1.getChildAt(1)).getText() + " " + ((TextView) s2.getChildAt(1)).getText());
        dismiss();
        drag(bv, 40, 40, 80, 40);
        int p = px(bv, 26, 26);
        // With transparence 50 the alpha must be within 3 of 0x7F, while the colour bits stay
        // black.
        assertEquals(0x7F, Color.alpha(p), 3);
        assertEquals(0, p & 0xFFFFFF);
    }

    @Test
    public void job4Colour() {
        open(new Intent());
        click(R.id.tv_color);
        ViewGroup colors = a.findViewById(R.id.color_selector);
        // Picking the sixth swatch makes strokes use smart_color_21 and hides the selector.
        colors.getChildAt(5).performClick();
        idle();
        drag(bv, 20, 100, 200, 100);
        assertEquals(a.getResources().getColor(R.color.smart_color_21), px(bv, 100, 100));
        assertEquals(View.GONE, colors.getVisibility());
    }

    @Test
    public void job5EraserClearsOnlySelectedLayer() {
        open(new Intent());
        // One line on the bottom layer at y 100, then a new top layer with a line at y 200; the
        // eraser then works on the selected top layer.
        drag(fl, 20, 100, 200, 100);
        BoardView top = addLayer();
        drag(fl, 20, 200, 200, 200);
        click(R.id.tv_eraser);
        ((PaintSeekBarView) pv(R.id.psv1)).setProgress(60);
        dismiss();
        // The path runs along y 125, down to y 225 and back. At size 60 it covers the top layer's
        // line at y 200, and also covers y 100, yet the bottom layer's line there stays black.
        drag(fl, 20, 125, 200, 125, 200, 225, 20, 225);
        assertEquals(0, px(top, 100, 200));
        assertEquals(Color.BLACK, px(bv, 100, 100));
    }

    @Test
    public void job6Highlighter() {
        open(new Intent());
        click(R.id.tv_highlighter);
        ((PaintSeekBarView) pv(R.id.psv1)).setProgress(40);
        pclick(R.id.iv_highlighter_02);
        drag(bv, 40, 200, 120, 200);
        // (80,215) lies 15 px below the stroke at y 200, inside half of size 40; the channel
        // values are checked with small tolerances.
        int p = px(bv, 80, 215);
        assertEquals(0x66, Color.alpha(p), 3);
        assertEquals(0xC3, Color.green(p), 2);
    }

    @Test
    public void job7Layers() {
        open(new Intent());
        // The new layer becomes the drawing target, so the stroke lands on it and not on bv.
        BoardView top = addLayer();
        drag(fl, 20, 100, 200, 100);
        assertEquals(0, px(bv, 100, 100));
        assertEquals(Color.BLACK, px(top, 100, 100));
        // Row 1 of the layer list is the top layer; its visibility control hides it, and the
        // stroke that follows does not reach bv either.
        row(1, R.id.iv_layer_visibility).performClick();
        assertEquals(View.INVISIBLE, top.getVisibility());
        drag(fl, 20, 150, 200, 150);
        assertEquals(0, px(bv, 100, 150));
        row(1, R.id.iv_layer_visibility).performClick();
        assertEquals(View.VISIBLE, top.getVisibility());
        // Clicking row 0 selects the bottom layer, so the next stroke lands on bv.
        row(0, 0).performClick();
        idle();
        drag(fl, 20, 200, 200, 200);
        assertEquals(Color.BLACK, px(bv, 100, 200));
        // The background row's visibility control switches the frame between transparent and
        // white.
        pv(R.id.bg_layer).findViewById(R.id.iv_layer_visibility).performClick();
        assertEquals(Color.TRANSPARENT, ((ColorDrawable) fl.getBackground()).getColor());
        pv(R.id.bg_layer).findViewById(R.id.iv_layer_visibility).performClick();
        assertEquals(Color.WHITE, ((ColorDrawable) fl.getBackground()).getColor());
    }

    @Test
    public void job8Stickers() throws Exception {
        open(new Intent());
        click(R.id.tv_tools);
        pclick(R.id.tv_tool_text);
        // Confirming with empty text shows the prompt toast and keeps the popup open.
        pclick(R.id.tv_confirm);
        assertEquals("请输入文字", toast());
        assertTrue(pop().isShowing());
        ((EditText) pv(R.id.et_content)).setText("Hi");
        ((ViewGroup) pv(R.id.text_color_selector)).getChildAt(0).performClick();
        pclick(R.id.tv_confirm);
        // The sticker is frame child 1. Its child 0 is the TextView, and its child 1 is clicked
        // later to remove it.
        TextStickerView t = (TextStickerView) fl.getChildAt(1);
        TextView tv = (TextView) t.getChildAt(0);
        assertEquals("Hi", tv.getText().toString());
        assertEquals(a.getResources().getColor(R.color.smart_color_11), tv.getCurrentTextColor());
        // Dragging from (10,10) to (40,30) shifts the sticker by 20 in y; the repeated last pair
        // puts the up event at the same spot.
        drag(t, 10, 10, 40, 30, 40, 30);
        assertEquals(20f, t.getTranslationY(), 0);
        click(R.id.tv_tools);
        pclick(R.id.tv_tool_image);
        // The image tool starts an activity for a result, and the test answers it with the uri of
        // a red PNG.
        ShadowActivity.IntentForResult r = shadowOf(a).getNextStartedActivityForResult();
        shadowOf(a).receiveResult(r.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(png(Color.RED))));
        idle();
        StickerView s = (StickerView) fl.getChildAt(2);
        assertEquals(Color.RED, BitmapUtils.view2Bitmap(s).getPixel(s.getWidth() / 2, s.getHeight() / 2));
        s.getChildAt(1).performClick();
        t.getChildAt(1).performClick();
        // Removing both stickers leaves only the drawing layer in the frame.
        assertEquals(1, fl.getChildCount());
    }

    @Test
    public void job9UndoRedoAcrossLayers() {
        open(new Intent());
        BoardView top = addLayer();
        // A stroke on the top layer, then bv is selected and gets its own stroke; the tap that
        // follows is a down and an up at one point.
        drag(fl, 20, 100, 200, 100);
        row(0, 0).performClick();
        drag(fl, 20, 200, 200, 200);
        // a tap draws nothing and adds no history entry: the next undo takes the stroke
        drag(fl, 50, 300, 50, 300);
        click(R.id.tv_undo);
        assertEquals(0, px(bv, 100, 200));
        click(R.id.tv_redo);
        assertEquals(Color.BLACK, px(bv, 100, 200));
        click(R.id.tv_tools);
        pclick(R.id.tv_tool_text);
        ((EditText) pv(R.id.et_content)).setText("Hi");
        pclick(R.id.tv_confirm);
        // The text sticker goes below the top layer, which moves to index 2. The undo that follows
        // still takes back the bv stroke, leaving the top layer's line.
        assertSame(top, fl.getChildAt(2));
        click(R.id.tv_undo);
        assertEquals(0, px(bv, 100, 200));
        assertEquals(Color.BLACK, px(top, 100, 100));
        click(R.id.tv_redo);
        assertEquals(Color.BLACK, px(bv, 100, 200));
    }

    @Test
    public void job10Clear() throws Exception {
        open(new Intent().putExtra("template", new TemplateModel(1L, R.mipmap.template_03, "t", false)));
        drag(bv, 20, 100, 200, 100);
        click(R.id.tv_clear);
        // Cancel keeps the stroke. Confirm erases it but keeps both children, the template image
        // and the drawing layer.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_cancel).performClick();
        assertEquals(Color.BLACK, px(bv, 100, 100));
        click(R.id.tv_clear);
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm).performClick();
        assertEquals(0, px(bv, 100, 100));
        assertEquals(2, fl.getChildCount());
    }

    @Test
    public void job11SavesPictureAndRecord() {
        // The folder id passed to the board must end up on the saved painting.
        open(new Intent().putExtra("extra_folder_id", 7L));
        drag(bv, 20, 100, 200, 100);
        click(R.id.tv_save);
        // Save starts SaveActivity for a result; the test builds it from that intent and then
        // hands its result back to the board.
        Intent si = shadowOf(a).getNextStartedActivityForResult().intent;
        Activity s = Robolectric.buildActivity(SaveActivity.class, si).setup().get();
        idle();
        s.findViewById(R.id.tv_format).performClick();
        idle();
        // The second format option is JPEG, so the saved file must decode as image/jpeg and end in
        // .jpg.
        pclick(R.id.tv_format_2);
        assertEquals("JPEG", ((TextView) s.findViewById(R.id.tv_format)).getText().toString());
        ((EditText) s.findViewById(R.id.et_canvas_name)).setText("pic");
        s.findViewById(R.id.tv_bt_right).performClick();
        shadowOf(a).receiveResult(si, shadowOf(s).getResultCode(), shadowOf(s).getResultIntent());
        idle();
        assertTrue(a.isFinishing());
        List<PaintInfo> rows = DbController.getInstance(a).queryPaintInfos();
        PaintInfo p = rows.get(0);
        assertEquals("pic", p.getName());
        assertEquals(7L, p.getFolderId());
        // The stored date has the form yyyy-MM-dd HH:mm.
        assertTrue(p.getDate().matches("\\d{4}-\\d\\d-\\d\\d \\d\\d:\\d\\d"));
        BitmapFactory.Options o = new BitmapFactory.Options();
        Bitmap b = BitmapFactory.decodeFile(p.getPath(), o);
        assertEquals("image/jpeg", o.outMimeType);
        assertTrue(p.getPath().endsWith(".jpg"));
        // (100,100) lies on the black stroke, so its red channel stays low despite JPEG loss.
        assertTrue(Color.red(b.getPixel(100, 100)) < 40);
    }

    @Test
    public void saveActivityRefusesMissingFileAndEmptyName() throws Exception {
        Intent i = new Intent(app(), SaveActivity.class);
        // A path with no file must give the first toast asserted below; a name of only spaces must
        // give the second, and the screen stays open.
        Activity s = Robolectric.buildActivity(SaveActivity.class, i.putExtra("path", "/none.png")).setup().get();
        ((EditText) s.findViewById(R.id.et_canvas_name)).setText("pic");
        s.findViewById(R.id.tv_bt_right).performClick();
        idle();
        assertEquals("保存失败", toast());
        s = Robolectric.buildActivity(SaveActivity.class, i.putExtra("path", png(Color.RED).getPath())).setup().get();
        ((EditText) s.findViewById(R.id.et_canvas_name)).setText("  ");
        s.findViewById(R.id.tv_bt_right).performClick();
        idle();
        assertEquals("请输入画布名称", toast());
        assertFalse(s.isFinishing());
    }
}
