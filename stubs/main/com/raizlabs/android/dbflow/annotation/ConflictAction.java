package com.raizlabs.android.dbflow.annotation;

/**
 * Stand-in for DBFlow (served nowhere here). The constants stand
 * in the order of SQLiteDatabase's CONFLICT_NONE (0) to CONFLICT_REPLACE (5).
 */
public enum ConflictAction {
    NONE, ROLLBACK, ABORT, FAIL, IGNORE, REPLACE;

    public static int getSQLiteDatabaseAlgorithmInt(ConflictAction action) {
        return action.ordinal();
    }
}
