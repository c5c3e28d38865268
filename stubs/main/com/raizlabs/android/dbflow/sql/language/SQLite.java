package com.raizlabs.android.dbflow.sql.language;

/** Stand-in for DBFlow (served nowhere here). */
public final class SQLite {

    /**
     * DBFlow's select also takes columns.
     */
    public static Select select() {
        return new Select();
    }

    public static class Select {

        public <T> From<T> from(Class<T> table) {
            return new From<>(table);
        }
    }
}
