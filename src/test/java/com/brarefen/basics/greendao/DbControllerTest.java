/*
 * Robolectric tests of the DbController data layer, each against a fresh database: reset runs
 * before and after every test, clearing the cached singletons and fetching a new controller. ids
 * joins each row's getId through reflection and ends with one space, so a query result compares as
 * a short string. dataLayer builds one such string across all queries and checks it once at the
 * end.
 */
package com.brarefen.basics.greendao;

import static org.junit.Assert.*;

import com.blankj.utilcode.util.EncryptUtils;
import com.brarefen.basics.Singletons;
import com.brarefen.basics.entitys.*;
import com.brarefen.board.model.TemplateModel;
import java.util.*;
import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;

@RunWith(RobolectricTestRunner.class)
public class DbControllerTest {
    private DbController db;

    @Before @After
    public void reset() throws Exception {
        Singletons.reset();
        db = DbController.getInstance(RuntimeEnvironment.getApplication());
    }

    /**
     * Reflection lets rows of any entity type be summarised; an empty list gives just a single
     * space.
     */
    private String ids(List<?> rows) throws Exception {
        String s = "";
        for (Object r : rows) s += r.getClass().getMethod("getId").invoke(r);
        return s + " ";
    }

    // Each query returns its rows, filtered and ordered.
    @Test
    public void dataLayer() throws Exception {
        String md5 = EncryptUtils.encryptMD5ToString("/a.png");
        int n = 0;
        // ++n % 3 gives third constructor arguments 1, 2 and 0. Rows 1 and 2 share the md5 of
        // /a.png, which gives the expected "12 " before deleteImage and " " after it; row 3, with
        // id "b" and value 0, supplies the following 3.
        for (String id : new String[]{md5, md5, "b"}) db.updateRegion(new RegionInfo(null, id, ++n % 3));
        String s = ids(db.getFinishedRegions("/a.png"));
        db.deleteImage(md5);
        s += ids(db.getFinishedRegions("/a.png")) + db.queryRegion("b", 0).getId();
        db.insertSvgInfo(new SvgInfo(null, "/a.svg"));
        s += db.querySvgInfoByPath("/a.svg").getPath();
        db.deleteSvgInfoByPath("/a.svg");
        s += db.querySvgInfoByPath("/a.svg") + " ";
        for (String c : new String[]{"风景0", "风景1", "动物1"}) db.insertWallpaperInfo(new WallpaperInfo(null, "u", c.substring(0, 2), c.endsWith("1")));
        s += ids(db.queryWallpaperInfoByClasses("风景")) + ids(db.queryWallpaperInfoIsCollection());
        db.deleteWallpaperAll();
        s += ids(db.queryWallpaperInfoIsCollection());
        // Folder ids 0, 7 and 0 for paintings 1 to 3. In the expected "321 2 31 321", the plain
        // query lists the highest id first, the folder 7 query returns only id 2, and the true and
        // false variants return 3 1 and all three.
        for (long folder : new long[]{0, 7, 0}) db.insertPaintInfo(new PaintInfo(null, "p", "n", "d", folder));
        s += ids(db.queryPaintInfos()) + ids(db.queryPaintInfos(7L)) + ids(db.queryPaintInfos(true)) + ids(db.queryPaintInfos(false));
        // Times 100, 300 and 200 for folders 1 to 3; the expected "231" orders them by time,
        // largest first.
        for (long t : new long[]{100, 300, 200}) db.insertFolder(new FolderEntity(null, "f", t));
        s += ids(db.queryFolder());
        TemplateModel t = new TemplateModel(null, 5, "甲", false);
        db.insertTemplate(Arrays.asList(new TemplateModel(null, 4, "乙", false), t));
        // insertTemplate fills in t's id, and the expected text shows that t.getId() - 1 finds the
        // template inserted just before it.
        s += db.queryTemplate(t.getId() - 1).getTemplateName() + db.queryTemplate().get(0).getTemplateName();
        assertEquals("12  3/a.svgnull 12 23  321 2 31 321 231 乙甲", s);
    }

    // Upsert inserts, then updates; null or missing arguments are ignored.
    @Test
    public void upsertAndEmptyArgs() {
        RegionInfo first = new RegionInfo(null, "img", 4);
        db.updateRegion(first);
        db.updateRegion(new RegionInfo(first.getId(), "img", 4));
        // A null region and a delete for an absent path must both return without throwing.
        db.updateRegion(null);
        db.deleteSvgInfoByPath("/none.svg");
        assertEquals(first.getId(), db.queryRegion("img", 4).getId());
        // An empty path yields null rather than an empty list.
        assertNull(db.getFinishedRegions(""));
    }
}
