/*
 * Ties the six DAO classes to schema version 1. The static helpers create or drop every table, the
 * constructor registers each DAO so a session can build it, and newSession returns a session over
 * the same database. OpenHelper creates the tables when the database is first made; DevOpenHelper
 * wipes and recreates them on an upgrade. A new entity needs its DAO added to createAllTables,
 * dropAllTables and the constructor alike, or that table will be missing or unreachable.
 */
package com.brarefen.basics.greendao;

import android.content.Context;

import com.brarefen.basics.greendao.gen.FolderEntityDao;
import com.brarefen.basics.greendao.gen.PaintInfoDao;
import com.brarefen.basics.greendao.gen.RegionInfoDao;
import com.brarefen.basics.greendao.gen.SvgInfoDao;
import com.brarefen.basics.greendao.gen.TemplateModelDao;
import com.brarefen.basics.greendao.gen.WallpaperInfoDao;

import org.greenrobot.greendao.AbstractDaoMaster;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseOpenHelper;
import org.greenrobot.greendao.identityscope.IdentityScopeType;

/**
 * Master of schema version 1: creates the six tables and opens DaoSessions (greenDAO's generated form).
 */
public class DaoMaster extends AbstractDaoMaster {
    /**
     * Handed to the open helper; raising it triggers DevOpenHelper.onUpgrade, which deletes every
     * stored row.
     */
    public static final int SCHEMA_VERSION = 1;

    /**
     * With ifNotExists false, CREATE TABLE fails when a table is already present; with true,
     * existing tables are left as they are.
     */
    public static void createAllTables(Database db, boolean ifNotExists) {
        FolderEntityDao.createTable(db, ifNotExists);
        PaintInfoDao.createTable(db, ifNotExists);
        RegionInfoDao.createTable(db, ifNotExists);
        SvgInfoDao.createTable(db, ifNotExists);
        WallpaperInfoDao.createTable(db, ifNotExists);
        TemplateModelDao.createTable(db, ifNotExists);
    }

    /**
     * With ifExists false, DROP TABLE fails on a table that is absent.
     */
    public static void dropAllTables(Database db, boolean ifExists) {
        FolderEntityDao.dropTable(db, ifExists);
        PaintInfoDao.dropTable(db, ifExists);
        RegionInfoDao.dropTable(db, ifExists);
        SvgInfoDao.dropTable(db, ifExists);
        WallpaperInfoDao.dropTable(db, ifExists);
        TemplateModelDao.dropTable(db, ifExists);
    }

    /**
     * greenDAO reads each registered DAO's TABLENAME and Properties to build the DaoConfig that
     * sessions later use.
     */
    public DaoMaster(Database db) {
        super(db, SCHEMA_VERSION);
        registerDaoClass(FolderEntityDao.class);
        registerDaoClass(PaintInfoDao.class);
        registerDaoClass(RegionInfoDao.class);
        registerDaoClass(SvgInfoDao.class);
        registerDaoClass(WallpaperInfoDao.class);
        registerDaoClass(TemplateModelDao.class);
    }

    @Override
    public DaoSession newSession() {
        // Session scope keeps one object per key for this session, so loading the same row twice
        // yields the same instance.
        return new DaoSession(db, IdentityScopeType.Session, daoConfigMap);
    }

    @Override
    public DaoSession newSession(IdentityScopeType type) {
        return new DaoSession(db, type, daoConfigMap);
    }

    /** Creates all tables on first open. */
    public static abstract class OpenHelper extends DatabaseOpenHelper {
        public OpenHelper(Context context, String name) {
            super(context, name, SCHEMA_VERSION);
        }

        @Override
        public void onCreate(Database db) {
            // Passes false because onCreate runs only for a database that has no tables yet.
            createAllTables(db, false);
        }
    }

    /** Development helper: an upgrade drops and recreates all tables. */
    public static class DevOpenHelper extends OpenHelper {
        public DevOpenHelper(Context context, String name) {
            super(context, name);
        }

        @Override
        public void onUpgrade(Database db, int oldVersion, int newVersion) {
            // Dropping comes first because onCreate uses plain CREATE TABLE, which would fail on
            // tables that already exist; every row in every table is lost.
            dropAllTables(db, true);
            onCreate(db);
        }
    }
}
