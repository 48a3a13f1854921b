/*
 * Maps FolderEntity objects to FOLDER_ENTITY rows and back. Properties fixes each field's column
 * name and position, bindValues copies an entity into an insert or update statement, the
 * readEntity methods rebuild or refresh one from a cursor, and updateKeyAfterInsert stores the new
 * id. Positions must agree across Properties, bindValues and both readEntity methods, since each
 * step goes by index rather than by name.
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
import com.brarefen.basics.entitys.FolderEntity;

/**
 * DAO for table "FOLDER_ENTITY" (greenDAO's generated form).
 */
public class FolderEntityDao extends AbstractDao<FolderEntity, Long> {

    public static final String TABLENAME = "FOLDER_ENTITY";

    public static class Properties {
        /**
         * Each ordinal is the column's position: the bind index is ordinal plus one and the cursor
         * index is offset plus ordinal.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property FolderName = new Property(1, String.class, "folderName", false, "FOLDER_NAME");
        public final static Property CreateTime = new Property(2, long.class, "createTime", false, "CREATE_TIME");
    }

    public FolderEntityDao(DaoConfig config) {
        super(config);
    }

    public FolderEntityDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "\"FOLDER_ENTITY\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," +
                "\"FOLDER_NAME\" TEXT ," +
                "\"CREATE_TIME\" INTEGER NOT NULL);");
    }

    public static void dropTable(Database db, boolean ifExists) {
        db.execSQL("DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"FOLDER_ENTITY\"");
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, FolderEntity entity) {
        // Statements are reused, so clearing first makes a null field become NULL instead of
        // keeping the previous entity's value.
        stmt.clearBindings();
        Long id = entity.getId();
        // With no id, _id stays NULL and SQLite's AUTOINCREMENT assigns the next key.
        if (id != null) {
            stmt.bindLong(1, id);
        }
        String folderName = entity.getFolderName();
        if (folderName != null) {
            stmt.bindString(2, folderName);
        }
        // Always bound, as the column is NOT NULL; 0 is stored if the time was never set.
        stmt.bindLong(3, entity.getCreateTime());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, FolderEntity entity) {
        // Wraps the Android statement so both overloads share one binding routine.
        bindValues(new StandardDatabaseStatement(stmt), entity);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is where this table's first column sits in the cursor row, so rows whose columns
        // follow other tables' columns read the same way.
        return cursor.isNull(offset) ? null : cursor.getLong(offset);
    }

    @Override
    public FolderEntity readEntity(Cursor cursor, int offset) {
        // With offset 0, _id comes from column 0, FOLDER_NAME from 1 (null if NULL) and
        // CREATE_TIME from 2.
        return new FolderEntity(readKey(cursor, offset),
                cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1),
                cursor.getLong(offset + 2));
    }

    @Override
    public void readEntity(Cursor cursor, FolderEntity entity, int offset) {
        entity.setId(readKey(cursor, offset));
        entity.setFolderName(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setCreateTime(cursor.getLong(offset + 2));
    }

    @Override
    protected final Long updateKeyAfterInsert(FolderEntity entity, long rowId) {
        // Writes the new row id back so later updates and deletes on this object reach its row.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(FolderEntity entity) {
        // Returns null both for a null entity and for one never inserted.
        return entity != null ? entity.getId() : null;
    }

    @Override
    public boolean hasKey(FolderEntity entity) {
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
}
