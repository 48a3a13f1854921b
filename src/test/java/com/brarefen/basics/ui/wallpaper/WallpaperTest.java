/*
 * Robolectric tests for the wallpaper screens: the class tabs and grid, the collection list,
 * making a picture through pick and edit, and the detail screen's collect, download and share.
 * Singletons are reset before each test, so each run starts on a fresh database. Loading and
 * saving finish off the main thread, so await polls a condition while draining the main looper.
 * Detail screens are opened either straight from a stored WallpaperInfo or from the grid's first
 * tile. toast() reads the latest toast text whichever toast helper showed it.
 */
package com.brarefen.basics.ui.wallpaper;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.os.Parcel;
import android.widget.*;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.brarefen.basics.R;
import com.brarefen.basics.Singletons;
import com.brarefen.basics.entitys.WallpaperInfo;
import com.brarefen.basics.greendao.DaoManager;
import com.brarefen.basics.greendao.DbController;
import com.google.android.material.tabs.TabLayout;
import com.xinlan.imageeditlibrary.editimage.EditImageActivity;
import com.xinlan.imageeditlibrary.picchooser.SelectPictureActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.*;

import java.io.File;
import java.nio.file.Files;
import java.util.function.BooleanSupplier;

@RunWith(RobolectricTestRunner.class)
public class WallpaperTest {
    /**
     * An asset picture used as the wallpaper url for detail screens built without the grid.
     */
    private static final String URL = "file:///android_asset/wallpaper/wp_01.png";

    // singletons that keep an earlier test's app or database
    @Before
    public void reset() throws Exception {
        Singletons.reset();
    }

    private static void await(BooleanSupplier done) throws InterruptedException {
        // Up to 500 rounds of 20 ms, about ten seconds. Each round runs main-looper tasks so that
        // results posted from other threads are applied.
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        // Fails the test if the condition never came true in time.
        assertTrue(done.getAsBoolean());
    }

    private static TabLayout tabs(WallpaperActivity a) throws Exception {
        TabLayout t = a.findViewById(R.id.tab_layout);
        // The tabs and the grid both have to be there before a test goes on.
        await(() -> t.getTabCount() > 0 && a.findViewById(R.id.rv) != null);
        return t;
    }

    private static WallpaperActivity start() {
        // Does not wait; callers that need the loaded tabs go through tabs().
        return Robolectric.buildActivity(WallpaperActivity.class).setup().get();
    }

    private static WallpaperDetailActivity detail(String url) {
        // The null id lets the database assign one. The row is stored before the screen opens, so
        // the screen's later updates have a row to change.
        WallpaperInfo info = new WallpaperInfo(null, url, "风景", false);
        db().insertWallpaperInfo(info);
        WallpaperDetailActivity a = Robolectric.buildActivity(WallpaperDetailActivity.class,
                new Intent().putExtra(WallpaperDetailActivity.INTENTKEY_WALLPAPERINFO, info)).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return a;
    }

    // taps the grid's first tile and brings its detail in front of the grid, with the tile's
    // wallpaper handed on through a parcel as Android does
    private static WallpaperDetailActivity detail(ActivityController<WallpaperActivity> w) {
        WallpaperInfo info = opened(w.get(), w.get().findViewById(R.id.rv));
        // The grid is paused before the detail is built and stopped after, the order in which an
        // activity is covered by a new one.
        w.pause();
        Parcel p = Parcel.obtain();
        new Intent().putExtra(WallpaperDetailActivity.INTENTKEY_WALLPAPERINFO, info).writeToParcel(p, 0);
        // The parcel has to be rewound before it is read back, or createFromParcel would start
        // reading at its end.
        p.setDataPosition(0);
        WallpaperDetailActivity a = Robolectric.buildActivity(WallpaperDetailActivity.class, Intent.CREATOR.createFromParcel(p)).setup().get();
        w.stop();
        shadowOf(Looper.getMainLooper()).idle();
        return a;
    }

    // common ToastUtils sets the text, blankj's puts it in a custom view
    private static String toast() {
        Toast t = ShadowToast.getLatestToast();
        String s = ShadowToast.getTextOfLatestToast();
        // Returns the shadow's text if there is one, and null if no toast was shown at all.
        // Otherwise it reads the message TextView from the toast's view.
        return s != null || t == null ? s : ((TextView) t.getView().findViewById(android.R.id.message)).getText().toString();
    }

    private static DbController db() {
        return DbController.getInstance(RuntimeEnvironment.getApplication());
    }

    private static void grant() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.MANAGE_EXTERNAL_STORAGE");
    }

    private static int icon(Activity a) {
        // Tells the states apart by which mipmap the collect icon was created from:
        // icon_template_collet or icon_template_colleted.
        return shadowOf(((ImageView) a.findViewById(R.id.iv_collect)).getDrawable()).getCreatedFromResId();
    }

    private static WallpaperInfo opened(Activity a, RecyclerView rv) {
        // The grid's first child is its first visible tile, and clicking it must start the detail
        // screen with the tile's WallpaperInfo.
        rv.getChildAt(0).performClick();
        Intent i = shadowOf(a).getNextStartedActivity();
        assertEquals(WallpaperDetailActivity.class.getName(), i.getComponent().getClassName());
        return (WallpaperInfo) i.getSerializableExtra(WallpaperDetailActivity.INTENTKEY_WALLPAPERINFO);
    }

    private static ShadowActivity.IntentForResult next(Activity a, Class<?> c) {
        // Pops the next activity started for a result and checks its target class.
        ShadowActivity.IntentForResult r = shadowOf(a).getNextStartedActivityForResult();
        assertEquals(c.getName(), r.intent.getComponent().getClassName());
        return r;
    }

    @Test
    public void browse() throws Exception {
        WallpaperActivity a = start();
        TabLayout tabs = tabs(a);
        // A dialog was created during loading, and it is no longer showing once the tabs are in.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        // The asset data gives three classes; the first holds three wallpapers, and its first tile
        // opens with that class.
        assertEquals(3, tabs.getTabCount());
        assertEquals("风景", tabs.getTabAt(0).getText());
        RecyclerView rv = a.findViewById(R.id.rv);
        assertEquals(3, rv.getAdapter().getItemCount());
        assertEquals("风景", opened(a, rv).getClasses());
    }

    @Test
    public void collection() throws Exception {
        WallpaperActivity a = start();
        tabs(a);
        // The second wallpaper of the class is marked as collected straight in the database, so
        // the collection screen must list only that one.
        WallpaperInfo info = db().queryWallpaperInfoByClasses("动物").get(1);
        info.setCollection(true);
        db().updateWallpaperInfo(info);
        a.findViewById(R.id.tv_collect).performClick();
        // Built from the intent that the grid's collect button started.
        Activity c = Robolectric.buildActivity(WallpaperCollectionActivity.class, shadowOf(a).getNextStartedActivity()).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView rv = c.findViewById(R.id.rv);
        assertEquals(1, rv.getAdapter().getItemCount());
        assertEquals(info.getUrl(), opened(c, rv).getUrl());
    }

    @Test
    public void make() throws Exception {
        grant();
        WallpaperActivity a = start();
        a.findViewById(R.id.iv_make).performClick();
        ShadowActivity.IntentForResult r = next(a, SelectPictureActivity.class);
        // The picked path must be handed to the editor as file_path, together with an output .jpg
        // in an existing folder.
        shadowOf(a).receiveResult(r.intent, Activity.RESULT_OK, new Intent().putExtra("imgPath", "/p/a.jpg"));
        r = next(a, EditImageActivity.class);
        assertEquals("/p/a.jpg", r.intent.getStringExtra("file_path"));
        String out = r.intent.getStringExtra("extra_output");
        assertTrue(out.endsWith(".jpg") && new File(out).getParentFile().isDirectory());
        // An edited result must end with the save toast.
        shadowOf(a).receiveResult(r.intent, Activity.RESULT_OK, new Intent().putExtra("extra_output", out).putExtra("image_is_edit", true));
        assertEquals(a.getString(R.string.img_save_message), toast());
    }

    @Test
    public void detailCollectDownloadShare() throws Exception {
        grant();
        // The controller is kept so that the grid can be restarted after the detail closes.
        ActivityController<WallpaperActivity> w = Robolectric.buildActivity(WallpaperActivity.class).setup();
        tabs(w.get());
        WallpaperDetailActivity a = detail(w);
        // The grid's first tile starts out not collected; one tap collects it and stores exactly
        // one collected row.
        assertEquals(R.mipmap.icon_template_collet, icon(a));
        a.findViewById(R.id.iv_collect).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(R.mipmap.icon_template_colleted, icon(a));
        assertEquals(1, db().queryWallpaperInfoIsCollection().size());
        a.findViewById(R.id.iv_share).performClick();
        // Sharing before any download is refused with a toast.
        assertEquals("请先保存图片！", toast());
        a.findViewById(R.id.iv_download).performClick();
        await(() -> "图片已经保存在相册中！".equals(toast()));
        File[] saved = new File(Environment.getExternalStorageDirectory(), "wallpaer").listFiles();
        byte[] b = Files.readAllBytes(saved[0].toPath());
        // Exactly one file is saved, and its first two bytes, 0xFF and 0xD8, open every JPEG file.
        assertTrue(saved.length == 1 && b[0] == (byte) 0xFF && b[1] == (byte) 0xD8);
        a.findViewById(R.id.iv_share).performClick();
        Intent chooser = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("image/jpeg", send.getType());
        Uri uri = send.getParcelableExtra(Intent.EXTRA_STREAM);
        // The shared stream goes through the app's FileProvider under its external path and names
        // the saved file.
        assertEquals("content://com.brarefen.basics.fileprovider/external/wallpaer/" + saved[0].getName(), uri.toString());
        a.findViewById(R.id.iv_left_back).performClick();
        assertTrue(a.isFinishing());
        // the grid reloads when it comes back into view, so the same tile hands on the stored state
        w.restart().resume();
        assertEquals(R.mipmap.icon_template_colleted, icon(detail(w)));
    }

    @Test
    public void loadedOnceClassesAsTabs() throws Exception {
        // The first start loads the asset data; the second start, after one extra row, must find
        // 10 rows. That is the 9 loaded at first plus 1, so the data is not loaded again.
        tabs(start());
        db().insertWallpaperInfo(new WallpaperInfo(null, URL, "花卉", false));
        TabLayout tabs = tabs(start());
        // Counts the rows directly through the DAO.
        assertEquals(10, DaoManager.getInstance(null).getDaoSession().getWallpaperInfoDao().count());
        assertEquals(4, tabs.getTabCount());
        // A class found only in the database still gets a tab, after the three from the asset
        // data.
        assertEquals("花卉", tabs.getTabAt(3).getText());
    }

    @Test
    public void detailFollowsSameObject() throws Exception {
        WallpaperDetailActivity a = detail(URL);
        // Gets the same view model the activity holds, so the test changes the object that the
        // screen shows.
        androidx.databinding.ObservableField<WallpaperInfo> f = new ViewModelProvider(a).get(WallpaperDetailViewModel.class).wallpaperInfoObservableField;
        // Changing the object and notifying the field must update the icon with no database write.
        f.get().setCollection(true);
        f.notifyChange();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(R.mipmap.icon_template_colleted, icon(a));
        a.findViewById(R.id.iv_collect).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(R.mipmap.icon_template_collet, icon(a));
        // Tapping then removes the collect mark, and no collected row is left in storage.
        assertEquals(0, db().queryWallpaperInfoIsCollection().size());
    }

    // a download that is no picture is not saved, so there is nothing to share
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void downloadThatIsNoPicture() throws Exception {
        grant();
        // The JSON asset is given as the url, so that the download cannot be decoded as a picture.
        WallpaperDetailActivity a = detail("file:///android_asset/wallpaper.json");
        a.findViewById(R.id.iv_download).performClick();
        await(() -> "图片保存失败！".equals(toast()));
        a.findViewById(R.id.iv_share).performClick();
        assertEquals("请先保存图片！", toast());
    }

    @Test
    public void withoutPermissionAsks() throws Exception {
        // No permission is granted here, so the make button must ask for it first.
        WallpaperActivity a = start();
        a.findViewById(R.id.iv_make).performClick();
        ShadowActivity.IntentForResult r = shadowOf(a).getNextStartedActivityForResult();
        assertEquals(PackageManager.ACTION_REQUEST_PERMISSIONS, r.intent.getAction());
        String[] p = {"android.permission.MANAGE_EXTERNAL_STORAGE"};
        // The refusal is sent back in the form of a request-permissions result; the screen must
        // then show the qingshoudongdakaiquanxian toast.
        shadowOf(a).receiveResult(r.intent, Activity.RESULT_OK, new Intent().putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES, p)
                .putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_RESULTS, new int[]{PackageManager.PERMISSION_DENIED}));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(a.getString(R.string.qingshoudongdakaiquanxian), toast());
    }
}
