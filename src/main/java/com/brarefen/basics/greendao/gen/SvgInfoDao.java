/*
 * Maps SvgInfo objects to the two-column SVG_INFO table: bindValues puts the id and path into
 * statement positions 1 and 2, the readEntity methods read them from cursor positions offset and
 * offset+1, and updateKeyAfterInsert stores the id SQLite gives a new row. Both sides follow the
 * order in Properties, so a new column must be added to all of them at the same position.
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
import com.brarefen.basics.entitys.SvgInfo;

/**
 * DAO for table "SVG_INFO" (greenDAO's generated form).
 */
public class SvgInfoDao extends AbstractDao<SvgInfo, Long> {

    public static final String TABLENAME = "SVG_INFO";

    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        /**
         * Ordinal 1 is the PATH column; its bind index is 2 and its cursor index offset+1.
         */
        public final static Property path = new Property(1, String.class, "path", false, "PATH");
    }

    public SvgInfoDao(DaoConfig config) {
        super(config);
    }

    public SvgInfoDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // PATH has no NOT NULL constraint, so rows without a path are allowed.
        db.execSQL("CREATE TABLE " + constraint + "\"SVG_INFO\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," +
                "\"PATH\" TEXT);");
    }

    public static void dropTable(Database db, boolean ifExists) {
        db.execSQL("DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"SVG_INFO\"");
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, SvgInfo entity) {
        // Clearing keeps a reused statement from carrying over the previous entity's path when
        // this one's is null.
        stmt.clearBindings();
        Long id = entity.getId();
        // With the id null, _id stays NULL and AUTOINCREMENT assigns the key.
        if (id != null) {
            stmt.bindLong(1, id);
        }
        String path = entity.getPath();
        if (path != null) {
            stmt.bindString(2, path);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, SvgInfo entity) {
        // Wraps the raw Android statement so both overloads share one binding routine.
        bindValues(new StandardDatabaseStatement(stmt), entity);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Returns null for a NULL key column, matching an entity with no id.
        return cursor.isNull(offset) ? null : cursor.getLong(offset);
    }

    @Override
    public SvgInfo readEntity(Cursor cursor, int offset) {
        // With offset 2, the key comes from column 2 and the path from column 3.
        return new SvgInfo(readKey(cursor, offset),
                cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
    }

    @Override
    public void readEntity(Cursor cursor, SvgInfo entity, int offset) {
        entity.setId(readKey(cursor, offset));
        entity.setPath(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
    }

    @Override
    protected final Long updateKeyAfterInsert(SvgInfo entity, long rowId) {
        // Records the new row id so later updates and deletes on this object reach its row.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(SvgInfo entity) {
        return entity != null ? entity.getId() : null;
    }

    @Override
    public boolean hasKey(SvgInfo entity) {
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
}
