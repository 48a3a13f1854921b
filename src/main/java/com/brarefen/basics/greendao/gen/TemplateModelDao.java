/*
 * Maps TemplateModel objects, from the board model package, to TEMPLATE_MODEL rows and back.
 * bindValues copies the four fields into statement positions 1 to 4, the readEntity methods read
 * cursor positions offset to offset+3, and updateKeyAfterInsert stores the new id. The collect
 * flag is saved as an integer 1 or 0, since SQLite has no boolean type. Properties, bindValues and
 * both readEntity methods must keep one column order, since all go by position.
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
import com.brarefen.board.model.TemplateModel;

/**
 * DAO for table "TEMPLATE_MODEL" (greenDAO's generated form).
 */
public class TemplateModelDao extends AbstractDao<TemplateModel, Long> {

    public static final String TABLENAME = "TEMPLATE_MODEL";

    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        /**
         * Ordinal 1 maps the int templateResId to an INTEGER NOT NULL column.
         */
        public final static Property TemplateResId = new Property(1, int.class, "templateResId", false, "TEMPLATE_RES_ID");
        public final static Property TemplateName = new Property(2, String.class, "templateName", false, "TEMPLATE_NAME");
        /**
         * Declared boolean, but held in an INTEGER column as 1 or 0.
         */
        public final static Property Collect = new Property(3, boolean.class, "collect", false, "COLLECT");
    }

    public TemplateModelDao(DaoConfig config) {
        super(config);
    }

    public TemplateModelDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "\"TEMPLATE_MODEL\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," +
                "\"TEMPLATE_RES_ID\" INTEGER NOT NULL ," +
                "\"TEMPLATE_NAME\" TEXT ," +
                "\"COLLECT\" INTEGER NOT NULL);");
    }

    public static void dropTable(Database db, boolean ifExists) {
        db.execSQL("DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"TEMPLATE_MODEL\"");
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, TemplateModel entity) {
        // Clearing first keeps a reused statement from carrying over a previous entity's name.
        stmt.clearBindings();
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        // Always bound because TEMPLATE_RES_ID is NOT NULL.
        stmt.bindLong(2, entity.getTemplateResId());
        String templateName = entity.getTemplateName();
        if (templateName != null) {
            stmt.bindString(3, templateName);
        }
        // true is stored as 1 and false as 0.
        stmt.bindLong(4, entity.isCollect() ? 1L : 0L);
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, TemplateModel entity) {
        bindValues(new StandardDatabaseStatement(stmt), entity);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset) ? null : cursor.getLong(offset);
    }

    @Override
    public TemplateModel readEntity(Cursor cursor, int offset) {
        // Reading the flag, any nonzero value gives true: 1 or 2 yields true, 0 yields false.
        return new TemplateModel(readKey(cursor, offset),
                cursor.getInt(offset + 1),
                cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2),
                cursor.getShort(offset + 3) != 0);
    }

    @Override
    public void readEntity(Cursor cursor, TemplateModel entity, int offset) {
        entity.setId(readKey(cursor, offset));
        entity.setTemplateResId(cursor.getInt(offset + 1));
        entity.setTemplateName(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        // Refreshes an existing object in place, decoding the flag the same way as the other
        // readEntity.
        entity.setCollect(cursor.getShort(offset + 3) != 0);
    }

    @Override
    protected final Long updateKeyAfterInsert(TemplateModel entity, long rowId) {
        // Writes the id SQLite assigned back into the entity so later updates and deletes reach
        // its row.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(TemplateModel entity) {
        // Null for a null entity or one never inserted.
        return entity != null ? entity.getId() : null;
    }

    @Override
    public boolean hasKey(TemplateModel entity) {
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
}
