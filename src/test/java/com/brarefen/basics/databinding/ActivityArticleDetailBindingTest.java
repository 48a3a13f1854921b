/*
 * Robolectric check of the generated binding for the article detail layout. The binding is
 * inflated without a parent and given one click listener through its setter. The title text and
 * click routing are then checked against it.
 */
package com.brarefen.basics.databinding;

import static org.junit.Assert.*;

import android.view.*;
import java.util.*;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class ActivityArticleDetailBindingTest {

    // The title bar shows "学习小课堂"; the listener reaches "more" and practice.
    @Test
    public void articleDetailBinding() {
        ActivityArticleDetailBinding b = ActivityArticleDetailBinding.inflate(LayoutInflater.from(RuntimeEnvironment.getApplication()));
        List<View> got = new ArrayList<>();
        b.setOnClickListener(got::add);
        // Data binding applies variable changes later rather than at once; idling the main looper
        // runs the pending bindings, so the title and listener are in place before the asserts.
        ShadowLooper.idleMainLooper();
        assertEquals("学习小课堂", "" + b.includeTitleBar.tvTitle.getText());
        assertTrue(b.tvMore.performClick() && b.vPractice.performClick());
        assertEquals(Arrays.asList(b.tvMore, b.vPractice), got);
    }
}
