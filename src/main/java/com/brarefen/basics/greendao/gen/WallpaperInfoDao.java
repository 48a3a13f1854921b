/*
 * Maps WallpaperInfo objects to WALLPAPER_INFO rows and back. bindValues copies id, url, classes
 * and the collection flag into statement positions 1 to 4, the readEntity methods read cursor
 * positions offset to offset+3, and updateKeyAfterInsert stores the id SQLite assigns on insert.
 * The flag is saved as 1 or 0. Properties, bindValues and both readEntity methods share one column
 * order, so a change to one must be made in all.
 */
package com.brarefen.basics.greendao.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.database.StandardDatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

import com.brarefen.basics.greendao.DaoSession;
import com.brarefen.basics.entitys.WallpaperInfo;

/**
 * DAO for table "WALLPAPER_INFO" (greenDAO's generated form).
 */
public class WallpaperInfoDao extends AbstractDao<WallpaperInfo, Long> {

    public static final String TABLENAME = "WALLPAPER_INFO";

    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Url = new Property(1, String.class, "url", false, "URL");
        public final static Property classes = new Property(2, String.class, "classes", false, "CLASSES");
        /**
         * Keeps the field name iscollection as it stands; ordinal 3 is the ISCOLLECTION column.
         */
        public final static Property iscollection = new Property(3, boolean.class, "iscollection", false, "ISCOLLECTION");
    }

    public WallpaperInfoDao(DaoConfig config) {
        super(config);
    }

    public WallpaperInfoDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // ISCOLLECTION is NOT NULL, so every row has a flag; URL and CLASSES may be NULL.
        db.execSQL("CREATE TABLE " + constraint + "\"WALLPAPER_INFO\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," +
                "\"URL\" TEXT ," +
                "\"CLASSES\" TEXT ," +
                "\"ISCOLLECTION\" INTEGER NOT NULL);");
    }

    public static void dropTable(Database db, boolean ifExists) {
        db.execSQL("DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"WALLPAPER_INFO\"");
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, WallpaperInfo entity) {
        // Clearing first keeps values from an earlier bind off positions this entity leaves
        // unbound.
        stmt.clearBindings();
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        String url = entity.getUrl();
        if (url != null) {
            // A null url or classes leaves its position unbound, so the row stores NULL there.
            stmt.bindString(2, url);
        }
        String classes = entity.getClasses();
        if (classes != null) {
            stmt.bindString(3, classes);
        }
        // isCollection true is stored as 1, false as 0.
        stmt.bindLong(4, entity.isCollection() ? 1L : 0L);
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, WallpaperInfo entity) {
        bindValues(new StandardDatabaseStatement(stmt), entity);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Returns null when the key column is NULL, matching an entity with no id.
        return cursor.isNull(offset) ? null : cursor.getLong(offset);
    }

    @Override
    public WallpaperInfo readEntity(Cursor cursor, int offset) {
        // With offset 0, URL comes from column 1, CLASSES from 2 and the flag from 3, where any
        // nonzero value reads as true.
        return new WallpaperInfo(readKey(cursor, offset),
                cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1),
                cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2),
                cursor.getShort(offset + 3) != 0);
    }

    @Override
    public void readEntity(Cursor cursor, WallpaperInfo entity, int offset) {
        // Refreshes an existing object in place with the same positions and flag decoding as the
        // other readEntity.
        entity.setId(readKey(cursor, offset));
        entity.setUrl(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setClasses(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setCollection(cursor.getShort(offset + 3) != 0);
    }

    @Override
    protected final Long updateKeyAfterInsert(WallpaperInfo entity, long rowId) {
        // Stores the new row id in the entity so it can be updated or deleted later.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(WallpaperInfo entity) {
        // Returns null for a null entity and for one not yet inserted.
        return entity != null ? entity.getId() : null;
    }

    @Override
    public boolean hasKey(WallpaperInfo entity) {
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
}
