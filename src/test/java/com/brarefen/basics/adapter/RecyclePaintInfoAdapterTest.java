/*
 * Robolectric test of RecyclePaintInfoAdapter with one list mixing a folder and two paintings. The
 * adapter is attached to a RecyclerView inside a plain FragmentActivity, and its data is set. The
 * shows helper waits for each row's image before reading its name and time. Clicks and long clicks
 * are recorded in one list, and switching the view type must rebind the rows with
 * ItemPaintManageBinding.
 */
package com.brarefen.basics.adapter;

import static org.junit.Assert.*;

import android.view.View;
import android.widget.*;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.*;
import com.brarefen.basics.R;
import com.brarefen.basics.databinding.ItemPaintManageBinding;
import com.brarefen.basics.entitys.*;
import com.teldetia.ui.adapter.BaseViewHolder;
import java.util.*;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class RecyclePaintInfoAdapterTest {
    private RecyclerView rv;

    /**
     * Polls up to 200 rounds of idle plus a 20 ms sleep, about four seconds, until row i exists
     * and its iv ImageView has a drawable. k reaches 201 only when every try fails, which trips
     * the assertTrue. Returns the name and the time joined by one space.
     */
    private String shows(int i) throws Exception {
        View r;
        int k = 0;
        do { ShadowLooper.idleMainLooper(); Thread.sleep(20); r = rv.getChildAt(i); }
        while (k++ < 200 && (r == null || ((ImageView) r.findViewById(R.id.iv)).getDrawable() == null));
        assertTrue(k <= 200);
        return ((TextView) r.findViewById(R.id.tv_name)).getText() + " " + ((TextView) r.findViewById(R.id.tv_time)).getText();
    }

    // Rows show their fields; clicks report position and item.
    @Test
    public void worksList() throws Exception {
        FragmentActivity a = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        String png = "file:///android_asset/wallpaper/wp_01.png";
        PaintInfo named = new PaintInfo(2L, png, "猫", "5-6", 0), unnamed = new PaintInfo(3L, png, null, "5-7", 0);
        RecyclePaintInfoAdapter ad = new RecyclePaintInfoAdapter(a);
        List<Object> got = new ArrayList<>();
        ad.setOnItemClickListener((v, p, item) -> got.addAll(Arrays.asList("c", p, item)));
        ad.setOnItemLongClickLitener((v, p, item) -> got.addAll(Arrays.asList("l", p, item)));
        rv = new RecyclerView(a);
        rv.setLayoutManager(new LinearLayoutManager(a));
        rv.setAdapter(ad);
        // A height of 9999 px lets all three rows be laid out, so getChildAt finds each of them.
        a.setContentView(rv, new android.view.ViewGroup.LayoutParams(-1, 9999));
        // GregorianCalendar months start at 0, so month 0 day 31 at 9:05 is shown as 2020-01-31
        // 09:05 in the local zone.
        ad.setData(Arrays.asList(new FolderEntity(1L, "夹子", new GregorianCalendar(2020, 0, 31, 9, 5).getTimeInMillis()), named, unnamed));
        assertEquals("夹子 2020-01-31 09:05", shows(0));
        assertEquals("猫 5-6", shows(1));
        rv.getChildAt(1).performClick();
        assertTrue(rv.getChildAt(2).performLongClick());
        // Each event adds tag, position and item: the click on row 1 gives the named painting, and
        // the long click on row 2 gives the unnamed one.
        assertEquals(Arrays.asList("c", 1, named, "l", 2, unnamed), got);
        ad.setViewType(RecyclePaintInfoAdapter.VIEWTYPE_PAINTINFO_MANAGE);
        ad.notifyDataSetChanged();
        // In manage view type, the painting with a null name shows the fixed text asserted here in
        // place of a name.
        assertEquals("画布 5-7", shows(2));
        assertTrue(((BaseViewHolder) rv.getChildViewHolder(rv.getChildAt(2))).getViewDataBinding() instanceof ItemPaintManageBinding);
    }
}
