package com.raizlabs.android.dbflow.sql.language;

import com.raizlabs.android.dbflow.config.FlowManager;
import com.raizlabs.android.dbflow.sql.language.property.Property.Operator;

import java.util.List;

/** Stand-in for DBFlow (served nowhere here). */
public class From<T> {

    private final Class<T> table;
    private String selection;
    private String[] selectionArgs;

    From(Class<T> table) {
        this.table = table;
    }

    /**
     * Takes one equality only; DBFlow's where accepts several conditions, joined by AND.
     */
    public From<T> where(Operator condition) {
        selection = condition.column + "=?";
        selectionArgs = new String[]{String.valueOf(condition.value)};
        return this;
    }

    public List<T> queryList() {
        return FlowManager.getModelAdapter(table).query(selection, selectionArgs);
    }

    public T querySingle() {
        return FlowManager.getModelAdapter(table).querySingle(selection, selectionArgs);
    }
}
