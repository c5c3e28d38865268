package com.raizlabs.android.dbflow.sql.language.property;

/** Stand-in for DBFlow (served nowhere here). */
public class Property<T> {

    private final String columnName;

    public Property(String columnName) {
        this.columnName = columnName;
    }

    /**
     * DBFlow's Property has more comparisons than eq, like greaterThan.
     */
    public Operator eq(T value) {
        return new Operator(columnName, value);
    }

    /** The condition column = value. */
    public static class Operator {

        public final String column;
        public final Object value;

        Operator(String column, Object value) {
            this.column = column;
            this.value = value;
        }
    }
}
