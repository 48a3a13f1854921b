/*
 * Maps PaintInfo objects to PAINT_INFO rows and back: bindValues copies the five fields into a
 * statement by position, the readEntity methods read them back from a cursor at the same
 * positions, and updateKeyAfterInsert records the id SQLite assigned. Properties, bindValues and
 * both readEntity methods must keep the same column order, because all of them go by index.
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
import com.brarefen.basics.entitys.PaintInfo;

/**
 * DAO for table "PAINT_INFO" (greenDAO's generated form).
 */
public class PaintInfoDao extends AbstractDao<PaintInfo, Long> {

    public static final String TABLENAME = "PAINT_INFO";

    public static class Properties {
        /**
         * Ordinals 0 to 4 are column positions; bind indexes are one higher, 1 to 5.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Path = new Property(1, String.class, "path", false, "PATH");
        public final static Property Name = new Property(2, String.class, "name", false, "NAME");
        public final static Property Date = new Property(3, String.class, "date", false, "DATE");
        public final static Property FolderId = new Property(4, long.class, "folderId", false, "FOLDER_ID");
    }

    public PaintInfoDao(DaoConfig config) {
        super(config);
    }

    public PaintInfoDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "\"PAINT_INFO\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," +
                "\"PATH\" TEXT ," +
                "\"NAME\" TEXT ," +
                "\"DATE\" TEXT ," +
                "\"FOLDER_ID\" INTEGER NOT NULL);");
    }

    public static void dropTable(Database db, boolean ifExists) {
        db.execSQL("DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"PAINT_INFO\"");
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, PaintInfo entity) {
        // Clearing first because the statement may be reused: an unbound null field then becomes
        // NULL rather than the previous entity's value.
        stmt.clearBindings();
        Long id = entity.getId();
        // An absent id leaves _id NULL so AUTOINCREMENT picks the key.
        if (id != null) {
            stmt.bindLong(1, id);
        }
        String path = entity.getPath();
        // With path set, name null and date set, indexes 2 and 4 get strings while 3 stays NULL.
        if (path != null) {
            stmt.bindString(2, path);
        }
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(3, name);
        }
        String date = entity.getDate();
        if (date != null) {
            stmt.bindString(4, date);
        }
        // Always bound since FOLDER_ID is NOT NULL; an object never given a folder stores 0.
        stmt.bindLong(5, entity.getFolderId());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, PaintInfo entity) {
        bindValues(new StandardDatabaseStatement(stmt), entity);
    }

    /**
     * Returns null when the key column is NULL, matching an entity that has no id.
     */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset) ? null : cursor.getLong(offset);
    }

    @Override
    public PaintInfo readEntity(Cursor cursor, int offset) {
        // Reads columns offset to offset+4; with offset 5, PATH comes from column 6 and FOLDER_ID
        // from column 9.
        return new PaintInfo(readKey(cursor, offset),
                cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1),
                cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2),
                cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3),
                cursor.getLong(offset + 4));
    }

    @Override
    public void readEntity(Cursor cursor, PaintInfo entity, int offset) {
        // Refreshes an existing object in place from the same positions used by the other
        // readEntity.
        entity.setId(readKey(cursor, offset));
        entity.setPath(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setName(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setDate(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setFolderId(cursor.getLong(offset + 4));
    }

    @Override
    protected final Long updateKeyAfterInsert(PaintInfo entity, long rowId) {
        // Gives the entity the id SQLite assigned, so later updates and deletes find its row.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(PaintInfo entity) {
        // Returns null for a null entity and for one not yet inserted.
        return entity != null ? entity.getId() : null;
    }

    @Override
    public boolean hasKey(PaintInfo entity) {
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
}
