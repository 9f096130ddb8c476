// Stand-in for ActiveAndroid's ActiveAndroid: opens the SQLite database, creates model tables, runs transactions.
package com.activeandroid;

import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * Unlike ActiveAndroid, which reads the schema version from the manifest and runs migration
 * scripts, this stub fixes version 1 and never migrates.
 */
public final class ActiveAndroid {
    private static SQLiteOpenHelper helper;

    private ActiveAndroid() {
    }

    public static void initialize(Configuration configuration) {
        synchronized (ActiveAndroid.class) {
            if (helper != null) {
                return;
            }
            helper = new SQLiteOpenHelper(configuration.context, configuration.databaseName, null, 1) {
                @Override
                public void onCreate(SQLiteDatabase db) {
                }

                @Override
                public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
                }
            };
        }
        // Tables are made outside the lock: TableInfo.of takes its own lock, then this class's.
        for (Class<? extends Model> type : configuration.modelClasses) {
            TableInfo.of(type);
        }
    }

    public static synchronized SQLiteDatabase getDatabase() {
        if (helper == null) {
            throw new IllegalStateException("ActiveAndroid.initialize was not called");
        }
        return helper.getWritableDatabase();
    }

    public static void beginTransaction() {
        getDatabase().beginTransaction();
    }

    public static void setTransactionSuccessful() {
        getDatabase().setTransactionSuccessful();
    }

    public static void endTransaction() {
        getDatabase().endTransaction();
    }

    public static void dispose() {
        synchronized (ActiveAndroid.class) {
            if (helper != null) {
                helper.close();
                helper = null;
            }
        }
        TableInfo.clear();
    }
}
