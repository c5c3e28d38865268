package com.raizlabs.android.dbflow.structure;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.raizlabs.android.dbflow.annotation.Column;
import com.raizlabs.android.dbflow.annotation.ConflictAction;
import com.raizlabs.android.dbflow.annotation.ForeignKey;
import com.raizlabs.android.dbflow.annotation.PrimaryKey;
import com.raizlabs.android.dbflow.annotation.Table;
import com.raizlabs.android.dbflow.config.FlowManager;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for DBFlow (served nowhere here). Each annotated field is a column named as the field; a
 * @ForeignKey field {@code user} is the column {@code user_userId}, holding the User's key.
 */
public class ModelAdapter<T> {

    public final String tableName;
    public final Class<?> database;
    private final Class<T> table;
    private final List<Field> columns = new ArrayList<>();
    private Field primaryKey;

    public ModelAdapter(Class<T> table) {
        this.table = table;
        tableName = table.getSimpleName();
        database = table.getAnnotation(Table.class).database();
        for (Field field : table.getDeclaredFields()) {
            if (field.isAnnotationPresent(Column.class) || field.isAnnotationPresent(ForeignKey.class)
                    || field.isAnnotationPresent(PrimaryKey.class)) {
                field.setAccessible(true);
                columns.add(field);
                primaryKey = field.isAnnotationPresent(PrimaryKey.class) ? field : primaryKey;
            }
        }
    }

    public ConflictAction getInsertOnConflictAction() {
        return table.getAnnotation(Table.class).insertConflict();
    }

    public ConflictAction getUpdateOnConflictAction() {
        return table.getAnnotation(Table.class).updateConflict();
    }

    /**
     * Every non-String column is INTEGER here; DBFlow also maps types to REAL and BLOB.
     */
    public String getCreationQuery() {
        List<String> definitions = new ArrayList<>();
        for (Field field : columns) {
            definitions.add(columnName(field) + (keyOf(field).getType() == String.class ? " TEXT" : " INTEGER")
                    + (field == primaryKey ? " PRIMARY KEY" : ""));
        }
        return "CREATE TABLE " + tableName + "(" + String.join(", ", definitions) + ")";
    }

    /** Inserts the model, or replaces the row with its primary key. */
    public void save(T model) {
        // Values go in as text; the affinity of an INTEGER column stores a number.
        ContentValues values = new ContentValues();
        try {
            for (Field field : columns) {
                Object value = field.get(model);
                value = value != null && field != keyOf(field) ? keyOf(field).get(value) : value;
                values.put(columnName(field), value == null ? null : String.valueOf(value));
            }
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
        // Always INSERT OR REPLACE, ignoring the table's conflict actions; DBFlow's save updates
        // an existing row and inserts otherwise.
        FlowManager.getDatabase(database).getWritableDatabase()
                .insertWithOnConflict(tableName, null, values, SQLiteDatabase.CONFLICT_REPLACE);
    }

    public List<T> query(String selection, String[] selectionArgs) {
        List<T> models = new ArrayList<>();
        try (Cursor cursor = FlowManager.getDatabase(database).getWritableDatabase()
                .query(tableName, null, selection, selectionArgs, null, null, null)) {
            while (cursor.moveToNext()) {
                T model = table.getDeclaredConstructor().newInstance();
                for (Field field : columns) {
                    int index = cursor.getColumnIndexOrThrow(columnName(field));
                    if (!cursor.isNull(index)) {
                        // Columns are read back only as String or long, so an int or boolean field
                        // makes field.set throw; DBFlow reads those types.
                        field.set(model, field != keyOf(field)
                                ? FlowManager.getModelAdapter(field.getType()).querySingle(
                                        keyOf(field).getName() + "=?", new String[]{cursor.getString(index)})
                                : field.getType() == String.class ? cursor.getString(index) : cursor.getLong(index));
                    }
                }
                models.add(model);
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        return models;
    }

    public T querySingle(String selection, String[] selectionArgs) {
        List<T> models = query(selection, selectionArgs);
        return models.isEmpty() ? null : models.get(0);
    }

    /** The field, or for a @ForeignKey field the primary key of the model it refers to. */
    private Field keyOf(Field field) {
        return field.isAnnotationPresent(ForeignKey.class)
                ? FlowManager.getModelAdapter(field.getType()).primaryKey : field;
    }

    private String columnName(Field field) {
        return field == keyOf(field) ? field.getName() : field.getName() + "_" + keyOf(field).getName();
    }
}
