/*
 * Checks that each WorkMorePopup button calls its own listener method and closes the popup, and
 * that the popup built with the extra flag hides share while still showing rename. The same popup
 * is shown again for each of the three actions; the 0 entry builds the flagged popup instead of
 * tapping a button.
 */
package com.brarefen.basics.view;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.PopupWindow;
import androidx.fragment.app.FragmentActivity;
import com.brarefen.basics.R;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class WorkMorePopupTest {

    // Actions reach the listener and close; folders hide share.
    @Test
    public void workActions() {
        FragmentActivity a = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        StringBuilder got = new StringBuilder();
        WorkMorePopup.MoreClickListener l = new WorkMorePopup.MoreClickListener() {
            public void onShare() { got.append("s"); }
            public void onRename() { got.append("r"); }
            public void onDelete() { got.append("d"); }
        };
        WorkMorePopup popup = new WorkMorePopup(a, l);
        for (int id : new int[]{R.id.iv_share, R.id.iv_rename, R.id.iv_delete, 0}) {
            (id == 0 ? new WorkMorePopup(a, true, l) : popup).show(a.getWindow().getDecorView());
            ShadowLooper.idleMainLooper();
            // Reads the popup just shown from the application's shadow, which records the latest
            // PopupWindow.
            PopupWindow w = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
            View c = w.getContentView();
            // performClick returns true only if a click listener ran.
            assertTrue(w.isShowing() && (id == 0 ? !c.findViewById(R.id.iv_share).isShown() && c.findViewById(R.id.iv_rename).isShown()
                    : c.findViewById(id).performClick() && !w.isShowing()));
        }
        // The order s, r, d shows that each button called its own method once.
        assertEquals("srd", got.toString());
    }
}
