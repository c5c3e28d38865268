package com.raizlabs.android.dbflow.config;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.raizlabs.android.dbflow.annotation.Database;
import com.raizlabs.android.dbflow.structure.ModelAdapter;

import java.util.HashMap;
import java.util.Map;

/** Stand-in for DBFlow (served nowhere here): a SQLite database per @Database, made on first open. */
public final class FlowManager {

    private static Context context;
    private static final Map<Class<?>, ModelAdapter<?>> adapters = new HashMap<>();
    private static final Map<Class<?>, SQLiteOpenHelper> databases = new HashMap<>();

    public static synchronized void init(Context context, Class<?>... tables) {
        FlowManager.context = context.getApplicationContext();
        databases.clear();
        adapters.clear();
        for (Class<?> table : tables) {
            adapters.put(table, new ModelAdapter<>(table));
        }
    }

    public static String getDatabaseName(Class<?> database) {
        return database.getAnnotation(Database.class).name() + ".db";
    }

    public static synchronized SQLiteOpenHelper getDatabase(Class<?> database) {
        return databases.computeIfAbsent(database, key -> new SQLiteOpenHelper(context,
                getDatabaseName(key), null, key.getAnnotation(Database.class).version()) {
            @Override
            public void onCreate(SQLiteDatabase db) {
                adapters.values().stream().filter(adapter -> adapter.database == key)
                        .forEach(adapter -> db.execSQL(adapter.getCreationQuery()));
            }

            // Upgrades do nothing here, where DBFlow would run the database's migrations.
            @Override
            public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            }
        });
    }

    public static Class<?> getTableClassForName(Class<?> database, String tableName) {
        return adapters.keySet().stream().filter(table -> adapters.get(table).database == database
                && adapters.get(table).tableName.equals(tableName)).findFirst().orElseThrow();
    }

    @SuppressWarnings("unchecked")
    public static <T> ModelAdapter<T> getModelAdapter(Class<T> table) {
        return (ModelAdapter<T>) adapters.get(table);
    }
}
