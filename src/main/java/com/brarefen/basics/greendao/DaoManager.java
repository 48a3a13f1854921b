/*
 * Opens the app database once, through DaoMaster.DevOpenHelper, and gives every caller the same
 * DaoSession. Only the context from the first getInstance call is used, and only its application
 * context is kept by the helper, so an activity passed in is not held.
 */
package com.brarefen.basics.greendao;

import android.content.Context;

/**
 * Process-wide holder of the one DaoSession over the app database.
 */
public class DaoManager {
    private static final String DB_NAME = "brarefen.db";
    /**
     * Volatile so that the double-checked locking in getInstance hands other threads a fully
     * constructed instance.
     */
    private static volatile DaoManager instance;
    private final DaoSession daoSession;

    private DaoManager(Context context) {
        // Opening the writable database here runs table creation or upgrade on whichever thread
        // first calls getInstance.
        DaoMaster.DevOpenHelper helper = new DaoMaster.DevOpenHelper(context.getApplicationContext(), DB_NAME);
        daoSession = new DaoMaster(helper.getWritableDb()).newSession();
    }

    /**
     * The unsynchronized first check skips the lock once the instance exists; the second check
     * inside the lock stops two threads that both saw null from building two sessions.
     */
    public static DaoManager getInstance(Context context) {
        if (instance == null) {
            synchronized (DaoManager.class) {
                if (instance == null) {
                    instance = new DaoManager(context);
                }
            }
        }
        return instance;
    }

    public DaoSession getDaoSession() {
        return daoSession;
    }
}
