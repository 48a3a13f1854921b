/*
 * Robolectric tests that drive the canvas-setup screen through each way of making a canvas: a
 * blank preset, a picked photo, a texture, a refused permission and a typed size, plus the
 * single-check rule in its lists. Each test calls start first, because every helper reads the
 * activity it stores. Views are then tapped through click, which drains the main looper so that
 * toasts, started activities and rebound rows are in place before the asserts. board taps the
 * confirm button and checks the BoardActivity intent and its size extras, and size() reaches the
 * views held by the activity's first fragment.
 */
package com.brarefen.basics.ui.board;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.brarefen.basics.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;

/**
 * Native graphics make Bitmap encode and decode real pixel data, which the photo test needs to
 * read back a 30 by 20 picture.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CreateCanvasActivityTest {
    /**
     * Granted in start, withheld in refusedPermission, and named in the denial result that deny
     * sends back.
     */
    private static final String PERM = "android.permission.MANAGE_EXTERNAL_STORAGE";
    /**
     * Set only by start, so each test must call start before any helper that reads it.
     */
    private CreateCanvasActivity act;

    private void start(boolean grant) {
        // The grant is made before the activity is built so that it is already in place during
        // setup. Without it, the confirm button asks for the permission, as refusedPermission
        // shows.
        if (grant) shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(PERM);
        act = Robolectric.buildActivity(CreateCanvasActivity.class).setup().get();
        // Runs the work posted during setup so that the fragment and its lists can be read.
        idle();
    }

    private void idle() {
        // Runs the tasks queued on the main looper so far, so that effects posted by a click can
        // be seen by the next assert.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void click(View v) {
        v.performClick();
        idle();
    }

    private View view(int id) {
        return act.findViewById(id);
    }

    private View size(int id) {
        // Assumes the size chooser is the first fragment. get(0) throws if there are no fragments,
        // and requireView throws if the fragment has no view yet.
        return act.getSupportFragmentManager().getFragments().get(0).requireView().findViewById(id);
    }

    private View row(RecyclerView rv, int pos) {
        // A holder exists only for rows that are laid out, so a row off screen would give null
        // here and fail.
        return rv.findViewHolderForAdapterPosition(pos).itemView;
    }

    private Intent board(int w, int h) {
        click(view(R.id.tv_bt_right));
        // getNextStartedActivity removes the intent from the queue, so a later check sees only
        // activities started after this one.
        Intent i = shadowOf(act).getNextStartedActivity();
        assertEquals(BoardActivity.class.getName(), i.getComponent().getClassName());
        // getIntExtra falls back to 0, so a missing extra fails any size check other than 0.
        assertEquals(w, i.getIntExtra("extra_width", 0));
        assertEquals(h, i.getIntExtra("extra_height", 0));
        return i;
    }

    @Test // blank: a preset opens the board with its size
    public void blankCanvas() {
        start(true);
        // Tapping the first preset row is expected to give a 1080 by 1920 board.
        click(row((RecyclerView) size(R.id.rv), 0));
        Intent i = board(1080, 1920);
        assertFalse(i.hasExtra("extra_image_path"));
    }

    @Test // photo: nothing picked stays; the picked picture shows its size and becomes the bottom layer
    public void photoCanvas() throws Exception {
        start(true);
        click(view(R.id.tv_canvas_photo));
        // Confirming before any photo is picked must show the toast and start nothing, which the
        // null check confirms.
        click(view(R.id.tv_bt_right));
        assertEquals("请选择照片", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(act).getNextStartedActivity());
        // A real 30 by 20 PNG is written to the cache so that the activity can read its size from
        // a file Uri.
        File f = new File(act.getCacheDir(), "p.png");
        try (FileOutputStream out = new FileOutputStream(f)) {
            Bitmap.createBitmap(30, 20, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        click(view(R.id.fl_canvas_photo));
        // Tapping the photo frame starts an ACTION_GET_CONTENT request for a result, and
        // receiveResult hands back the file Uri as a picker would.
        ShadowActivity.IntentForResult r = shadowOf(act).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_GET_CONTENT, r.intent.getAction());
        shadowOf(act).receiveResult(r.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(f)));
        idle();
        assertEquals("30 x 20 px", ((TextView) view(R.id.tv_photo_size)).getText().toString());
        Intent i = board(30, 20);
        // The path extra is the file's plain path, not the Uri string.
        assertEquals(f.getPath(), i.getStringExtra("extra_image_path"));
    }

    @Test // texture: the tapped background's picture opens the board
    public void textureCanvas() {
        start(true);
        click(view(R.id.tv_canvas_texture));
        RecyclerView rv = act.findViewById(R.id.rv);
        // Nine backgrounds are listed; tapping position 4 should pass the resource
        // icon_layer_bg_05.
        assertEquals(9, rv.getAdapter().getItemCount());
        click(row(rv, 4));
        Intent i = board(90, 160);
        // The path is an android.resource Uri built from the package name and the numeric resource
        // id.
        assertEquals("android.resource://" + act.getPackageName() + "/" + R.mipmap.icon_layer_bg_05, i.getStringExtra("extra_image_path"));
    }

    @Test // without the permission the action asks; refusals show the two toasts
    public void refusedPermission() {
        // With no grant, each tap on the confirm button starts a permission request for a result,
        // and deny answers it with a refusal.
        start(false);
        deny();
        assertEquals(act.getString(R.string.qingshoudongdakaiquanxian), ShadowToast.getTextOfLatestToast());
        // Turning the rationale flag on sends the second refusal down the other branch, which
        // shows the other toast.
        shadowOf(act.getPackageManager()).setShouldShowRequestPermissionRationale(PERM, true);
        deny();
        assertEquals(act.getString(R.string.jujuequanxianhuoqu), ShadowToast.getTextOfLatestToast());
        assertFalse(act.isFinishing());
    }

    /**
     * Answers the pending permission request with the name and result extras of a
     * request-permissions result, so that the activity's permission callback receives a denial for
     * PERM.
     */
    private void deny() {
        click(view(R.id.tv_bt_right));
        ShadowActivity.IntentForResult r = shadowOf(act).getNextStartedActivityForResult();
        shadowOf(act).receiveResult(r.intent, Activity.RESULT_OK, new Intent()
                .putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES, new String[]{PERM})
                .putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_RESULTS, new int[]{PackageManager.PERMISSION_DENIED}));
        idle();
    }

    @Test // typed size: empty refused, caps at 6000 / 600, label, preview fitted into its frame, board with the typed size
    public void customSizeRules() {
        start(true);
        // The second tab holds the typed-size form; confirming while its fields are empty must be
        // refused with a toast.
        click(size(R.id.tv_tab2));
        click(view(R.id.tv_bt_right));
        assertEquals("请输入画布尺寸", ShadowToast.getTextOfLatestToast());
        EditText w = (EditText) size(R.id.et_width), h = (EditText) size(R.id.et_height), ppi = (EditText) size(R.id.et_ppi);
        // A ppi of 700 is cut back to 600 as soon as it is typed.
        ppi.setText("700");
        assertEquals("600", ppi.getText().toString());
        View fl = size(R.id.fl_canvas_preview);
        // The preview's bounds are the frame's measured size less 12 pixels.
        int mw = fl.getMeasuredWidth() - 12, mh = fl.getMeasuredHeight() - 12;
        int[][] cases = {{1000, 2000}, {3000, 1000}, {2000, 2100}, {7000, 300}};
        for (int[] c : cases) {
            w.setText("" + c[0]);
            h.setText("" + c[1]);
            // Widths above 6000 are capped, so 7000 becomes 6000, while heights pass unchanged.
            int cw = Math.min(c[0], 6000);
            assertEquals(cw + " x " + c[1] + " px", ((TextView) size(R.id.tv_canvas_preview)).getText().toString());
            ViewGroup.LayoutParams lp = size(R.id.v_canvas_preview).getLayoutParams();
            // The preview must fit inside the bounds and touch at least one of its sides.
            assertTrue(lp.width <= mw && lp.height <= mh && (lp.width == mw || lp.height == mh));
            // The cross-multiplied sides must agree within the larger side, which allows one pixel
            // of rounding on either side. For 3000 by 1000, width times 1000 must be within 3000
            // of height times 3000.
            assertEquals(lp.width * c[1], lp.height * cw, Math.max(cw, c[1]));
        }
        // The loop leaves the fields at 7000 by 300, so the board opens at the capped size of 6000
        // by 300.
        board(6000, 300);
    }

    @Test // size presets and backgrounds: one check, at start the third preset and the first background
    public void singleSelection() {
        start(true);
        // The preset list starts with row 2 checked and the background list with row 0; each is
        // then moved to another row and then to row 1.
        checks((RecyclerView) size(R.id.rv), R.id.iv_check, 2, 4);
        click(view(R.id.tv_canvas_texture));
        checks(act.findViewById(R.id.rv), R.id.iv_select, 0, 7);
    }

    /**
     * For each selection in turn, every row must be marked exactly when it is the selected one.
     * The first state is checked untouched and the others after a tap. Preset rows mark with
     * isSelected, and background rows by having a background drawable.
     */
    private void checks(RecyclerView rv, int mark, int first, int tap) {
        for (int sel : new int[]{first, tap, 1}) {
            if (sel != first) click(row(rv, sel));
            for (int p = 0; p < rv.getAdapter().getItemCount(); p++) {
                View m = row(rv, p).findViewById(mark);
                assertEquals(p == sel, mark == R.id.iv_check ? m.isSelected() : m.getBackground() != null);
            }
        }
    }
}
