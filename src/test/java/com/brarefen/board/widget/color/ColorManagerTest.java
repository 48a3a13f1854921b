/*
 * Checks under Robolectric that the shared ColorManager's smart colour array matches the app's
 * colour resources.
 */
package com.brarefen.board.widget.color;

import static org.junit.Assert.*;

import android.content.Context;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;

@RunWith(RobolectricTestRunner.class)
public class ColorManagerTest {

    // The 30 smart colours come row by row, 11 to 65.
    @Test
    public void smartColorsRowByRow() {
        Context app = RuntimeEnvironment.getApplication();
        int[] c = ColorManager.getInstance(app).getSmartColor();
        for (int i = 0; i < 30; i++)
            assertEquals(app.getColor(app.getResources().getIdentifier("smart_color_" + (i / 5 + 1) + (i % 5 + 1), "color", app.getPackageName())), c[i]);
    }
}
