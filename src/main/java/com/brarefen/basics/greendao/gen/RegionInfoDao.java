/*
 * Maps RegionInfo objects to REGION_INFO rows and back, reading and writing the public imageId and
 * number fields directly and the id through its accessors. bindValues fills statement positions 1
 * to 3, the readEntity methods read cursor positions offset to offset+2, and updateKeyAfterInsert
 * stores the new id. The three must keep the same column order as Properties, since each goes by
 * index.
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
import com.brarefen.basics.entitys.RegionInfo;

/**
 * DAO for table "REGION_INFO" (greenDAO's generated form).
 */
public class RegionInfoDao extends AbstractDao<RegionInfo, Long> {

    public static final String TABLENAME = "REGION_INFO";

    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        /**
         * These Properties keep the field names imageId and number as they stand; their ordinals 1
         * and 2 are the column positions.
         */
        public final static Property imageId = new Property(1, String.class, "imageId", false, "IMAGE_ID");
        public final static Property number = new Property(2, int.class, "number", false, "NUMBER");
    }

    public RegionInfoDao(DaoConfig config) {
        super(config);
    }

    public RegionInfoDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // NUMBER is NOT NULL and IMAGE_ID may be NULL, matching the int and String fields.
        db.execSQL("CREATE TABLE " + constraint + "\"REGION_INFO\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," +
                "\"IMAGE_ID\" TEXT ," +
                "\"NUMBER\" INTEGER NOT NULL);");
    }

    public static void dropTable(Database db, boolean ifExists) {
        db.execSQL("DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"REGION_INFO\"");
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, RegionInfo entity) {
        // Clearing prevents a reused statement from keeping a previous entity's imageId when this
        // one has none.
        stmt.clearBindings();
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        // Read from the public field directly; a null imageId leaves position 2 NULL.
        String imageId = entity.imageId;
        if (imageId != null) {
            stmt.bindString(2, imageId);
        }
        // Always bound as the column is NOT NULL; an object built with the empty constructor
        // stores 0.
        stmt.bindLong(3, entity.number);
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, RegionInfo entity) {
        bindValues(new StandardDatabaseStatement(stmt), entity);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset) ? null : cursor.getLong(offset);
    }

    @Override
    public RegionInfo readEntity(Cursor cursor, int offset) {
        // With offset 0, the key is read from column 0, IMAGE_ID from 1 (null if NULL) and NUMBER
        // from 2 as an int.
        return new RegionInfo(readKey(cursor, offset),
                cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1),
                cursor.getInt(offset + 2));
    }

    @Override
    public void readEntity(Cursor cursor, RegionInfo entity, int offset) {
        entity.setId(readKey(cursor, offset));
        // Assigns the public fields directly, as the entity exposes no setters for them.
        entity.imageId = cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1);
        entity.number = cursor.getInt(offset + 2);
    }

    @Override
    protected final Long updateKeyAfterInsert(RegionInfo entity, long rowId) {
        // Stores the id SQLite assigned so the object can be updated or deleted later.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(RegionInfo entity) {
        // Null for a null entity or one not inserted.
        return entity != null ? entity.getId() : null;
    }

    @Override
    public boolean hasKey(RegionInfo entity) {
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
}
