/*
 * Robolectric tests for the template list and the template screen, run against the greendao-backed
 * store. Before each test, freshDb clears the singletons and reruns the app's onCreate. Helpers
 * build an activity and drain the looper, read a stored template by id, check which activity was
 * started next, and pull the template id out of the serializable "template" extra. templateList
 * covers the grid and its taps; template covers collecting, importing under the permission, the
 * more button and handling a new intent.
 */
package com.brarefen.basics.ui.template;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.brarefen.basics.App;
import com.brarefen.basics.R;
import com.brarefen.basics.Singletons;
import com.brarefen.basics.greendao.DaoManager;
import com.brarefen.basics.greendao.DbController;
import com.brarefen.basics.ui.board.BoardActivity;
import com.brarefen.board.model.TemplateModel;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;


@RunWith(RobolectricTestRunner.class)
public class TemplateActivityTest {
    /**
     * Cast to App wherever onCreate must be rerun.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    @Before // a fresh database: the DB singletons outlive the test's app
    public void freshDb() throws Exception {
        // The reset comes before onCreate, so onCreate builds on cleared singletons.
        Singletons.reset();
        ((App) app).onCreate();
    }

    private <T extends Activity> T start(Class<T> c, Intent in) {
        T a = Robolectric.buildActivity(c, in).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return a;
    }

    private TemplateModel row(long id) {
        // Reads the stored row, so a collect made on screen shows up here.
        return DbController.getInstance(app).queryTemplate(id);
    }

    private Intent next(Activity a, Class<?> c) {
        Intent i = shadowOf(a).getNextStartedActivity();
        assertEquals(c.getName(), i.getComponent().getClassName());
        return i;
    }

    private Long shown(Intent i) {
        // Only the template's id is compared, not the whole object.
        return ((TemplateModel) i.getSerializableExtra("template")).getId();
    }

    @Test // list: the templates, stored once, in two columns; a tap opens one; back closes
    public void templateList() {
        ((App) app).onCreate();
        TemplateListActivity a = start(TemplateListActivity.class, null);
        RecyclerView rv = a.findViewById(R.id.rv);
        assertEquals(8, rv.getAdapter().getItemCount());
        assertEquals(2, ((GridLayoutManager) rv.getLayoutManager()).getSpanCount());
        // The tile at position 1 shows the expected name and must open the template whose id is 7.
        RecyclerView.ViewHolder h = rv.findViewHolderForAdapterPosition(1);
        assertEquals("城堡", ((TextView) h.itemView.findViewById(R.id.tv_name)).getText().toString());
        h.itemView.performClick();
        assertEquals(Long.valueOf(7), shown(next(a, TemplateActivity.class)));
        a.findViewById(R.id.iv_left_back).performClick();
        assertTrue(a.isFinishing());
    }

    @Test // template: shown, collect stored across reopening, import asks then opens the board, more, a new template reopens
    public void template() {
        Intent in = new Intent(app, TemplateActivity.class).putExtra("template", row(3));
        TemplateActivity a = start(TemplateActivity.class, in);
        assertEquals("房子", ((TextView) a.findViewById(R.id.tv_name)).getText().toString());
        // getCreatedFromResId tells which mipmap the drawable came from, so template 3 must show
        // template_03.
        assertEquals(R.mipmap.template_03, shadowOf(((ImageView) a.findViewById(R.id.iv_template)).getDrawable()).getCreatedFromResId());
        a.findViewById(R.id.iv_collect).performClick();
        // Collecting is written to the database at once.
        assertTrue(row(3).isCollect());
        // A second screen built from the same intent must show the collected icon.
        a = start(TemplateActivity.class, in);
        assertEquals(R.mipmap.icon_template_colleted, shadowOf(((ImageView) a.findViewById(R.id.iv_collect)).getDrawable()).getCreatedFromResId());
        a.findViewById(R.id.import_template).performClick();
        // Without the permission, import starts the system permission request and opens no board.
        assertEquals("android.content.pm.action.REQUEST_PERMISSIONS", shadowOf(a).getNextStartedActivityForResult().intent.getAction());
        shadowOf(app).grantPermissions("android.permission.MANAGE_EXTERNAL_STORAGE");
        a.findViewById(R.id.import_template).performClick();
        // Once the permission is granted, import opens the board with the same template.
        assertEquals(Long.valueOf(3), shown(next(a, BoardActivity.class)));
        a.findViewById(R.id.tv_template_more).performClick();
        next(a, TemplateListActivity.class);
        ActivityController<TemplateActivity> c = Robolectric.buildActivity(TemplateActivity.class, in).setup();
        // A new intent carrying template 5 makes the running screen start a fresh TemplateActivity
        // for it and finish itself.
        c.newIntent(new Intent(app, TemplateActivity.class).putExtra("template", row(5)));
        assertEquals(Long.valueOf(5), shown(next(c.get(), TemplateActivity.class)));
        assertTrue(c.get().isFinishing());
    }
}
