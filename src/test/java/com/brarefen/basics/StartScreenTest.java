/*
 * Robolectric smoke run over one or more activities with native graphics, so drawing into a Bitmap
 * gives real pixels. For each activity name the test checks the manifest entry, builds the
 * activity through setup and drains the main looper in short rounds. It then walks the decor view
 * tree with collectTexts, saves a rendering, and asserts that the content frame got at least one
 * child.
 */
package com.brarefen.basics;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

/**
 * The start command: `-Dscreen=<activity class>` starts that activity as Android does (resolved
 * from the manifest, taken through its lifecycle), lets the main looper run, prints the texts the
 * screen shows and writes a PNG of its window to target/screens/. Without -Dscreen it starts the
 * three launcher screens.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartScreenTest {

    @Test
    public void startsScreen() throws Exception {
        // A missing or empty property selects the three default names; any other value is taken as
        // one fully qualified activity class name.
        String screen = System.getProperty("screen", "");
        String[] names = screen.isEmpty() ? new String[]{
                "com.brarefen.basics.ui.board.CreateCanvasActivity",
                "com.brarefen.basics.ui.template.TemplateListActivity",
                "com.brarefen.basics.ui.wallpaper.WallpaperActivity"} : new String[]{screen};
        for (String name : names) {
            Intent intent = new Intent().setComponent(new ComponentName(RuntimeEnvironment.getApplication(), name));
            // Looks the component up in the application's manifest; GET_META_DATA also loads its
            // meta-data entries.
            ActivityInfo info = RuntimeEnvironment.getApplication().getPackageManager().getActivityInfo(intent.getComponent(), PackageManager.GET_META_DATA);
            assertNotNull("not in the manifest: " + name, info);
            // Robolectric's setup moves the activity through create, start, resume and visible, so
            // the window is laid out before its size is read.
            Activity activity = Robolectric.buildActivity(Class.forName(name).asSubclass(Activity.class), intent).setup().get();
            // Twenty rounds of idle plus a 50 ms sleep, about one second in all, give work posted
            // back to the main thread time to land before the screen is read.
            for (int i = 0; i < 20; i++) {
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(50);
            }
            View root = activity.getWindow().getDecorView();
            StringBuilder texts = new StringBuilder();
            collectTexts(root, texts);
            System.out.println("== " + name + " shows:" + texts);
            // The bitmap is sized to the decor view's laid-out size; a width or height of zero
            // would make createBitmap throw.
            Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
            root.draw(new Canvas(bitmap));
            // Named after the runtime class, so running the same activity again overwrites its
            // earlier picture.
            File out = new File("target/screens/" + activity.getClass().getSimpleName() + ".png");
            out.getParentFile().mkdirs();
            try (FileOutputStream stream = new FileOutputStream(out)) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
            }
            System.out.println("== picture: " + out.getAbsolutePath());
            // The only pass condition on content: the android.R.id.content frame must hold the
            // inflated layout.
            assertTrue(((ViewGroup) activity.findViewById(android.R.id.content)).getChildCount() > 0);
        }
    }

    /**
     * Walks depth-first in child order. A view that is not VISIBLE is skipped along with its whole
     * subtree, so texts inside GONE or INVISIBLE containers are left out. Empty texts are skipped,
     * and each other text is appended as a space and the text in square brackets.
     */
    private static void collectTexts(View view, StringBuilder out) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.append(" [").append(((TextView) view).getText()).append(']');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collectTexts(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }
}
