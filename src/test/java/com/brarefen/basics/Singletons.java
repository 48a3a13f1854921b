package com.brarefen.basics;

import androidx.lifecycle.ViewModelProvider;

import com.brarefen.basics.greendao.DaoManager;
import com.brarefen.basics.greendao.DbController;

import java.lang.reflect.Field;

/** Clears the process-wide singletons that would keep an earlier test's app or database. */
public final class Singletons {
    public static void reset() throws Exception {
        // Sets to null each field whose type is its own class. set(null, ...) works only if such a
        // field is static.
        for (Class<?> c : new Class<?>[]{DbController.class, DaoManager.class, ViewModelProvider.AndroidViewModelFactory.class})
            for (Field f : c.getDeclaredFields())
                if (f.getType() == c) {
                    // Needed because these fields are not public.
                    f.setAccessible(true);
                    f.set(null, null);
                }
    }
}
