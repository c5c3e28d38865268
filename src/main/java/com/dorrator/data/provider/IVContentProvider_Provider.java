/*
 * Serves the User table of the DBFlow database IVDatabase through the ContentProvider interface.
 * Every operation matches the incoming URI against the single User route registered in onCreate.
 * It then runs raw SQLite calls on the database's writable handle, using User as the table name.
 * Inserts and updates take their conflict algorithm from the User model adapter. Writes call
 * notifyChange on the same URI, which reaches cursors that query registered with
 * setNotificationUri.
 */
package com.dorrator.data.provider;

import android.content.ContentUris;
import android.content.ContentValues;
import android.content.UriMatcher;
import android.database.Cursor;
import android.net.Uri;

import com.dorrator.data.BuildConfig;
import com.dorrator.data.db.IVDatabase;
import com.dorrator.data.provider.IVContentProvider.User;
import com.raizlabs.android.dbflow.annotation.ConflictAction;
import com.raizlabs.android.dbflow.config.FlowManager;
import com.raizlabs.android.dbflow.runtime.BaseContentProvider;
import com.raizlabs.android.dbflow.structure.ModelAdapter;

/**
 * Content provider serving the User table of IVDatabase.
 */
public final class IVContentProvider_Provider extends BaseContentProvider {

    /**
     * Filled only in onCreate, which the framework runs before the other calls; until then every
     * URI yields NO_MATCH.
     */
    private final UriMatcher MATCHER = new UriMatcher(UriMatcher.NO_MATCH);

    /**
     * Match code for the User endpoint, used as the switch label in every operation below.
     */
    private static final int User_CONTENT_URI = 0;


    @Override
    public final boolean onCreate() {
        // Uses the same data-module AUTHORITY and endpoint name as IVContentProvider.User, so that
        // class's CONTENT_URI matches here; a URI with extra segments, such as an appended row id,
        // does not.
        MATCHER.addURI(BuildConfig.AUTHORITY, User.ENDPOINT, User_CONTENT_URI);
        return super.onCreate();
    }

    @Override
    public final String getDatabaseName() {
        return FlowManager.getDatabaseName(IVDatabase.class);
    }

    @Override
    public final String getType(Uri uri) {

        switch (MATCHER.match(uri)) {
            case User_CONTENT_URI:
                // A dir type, since the endpoint addresses the whole table rather than one row.
                return "vnd.android.cursor.dir/" + User.ENDPOINT;
        }
        throw new IllegalArgumentException("Unknown URI" + uri);
    }

    @Override
    public final Cursor query(Uri uri, String[] projection, String selection,
                              String[] selectionArgs, String sortOrder) {
        Cursor cursor = null;
        // An unmatched URI leaves cursor null, so query returns null instead of throwing as the
        // other operations do.
        switch (MATCHER.match(uri)) {
            case User_CONTENT_URI:
                // Projection, selection, arguments and sort order pass straight to SQLite, with no
                // group by or having clause.
                cursor = FlowManager.getDatabase(IVDatabase.class).getWritableDatabase().query(User.ENDPOINT, projection, selection, selectionArgs, null, null, sortOrder);
                break;
        }
        if (cursor != null) {
            // Registering the URI lets the notifyChange calls in insert, delete and update tell
            // holders of this cursor that the table changed.
            cursor.setNotificationUri(getContext().getContentResolver(), uri);
        }
        return cursor;

    }

    @Override
    public final Uri insert(Uri uri, ContentValues values) {
        switch (MATCHER.match(uri)) {
            case User_CONTENT_URI:
                // The table class is looked up by its name User, and its adapter supplies the
                // insert conflict action, mapped to SQLiteDatabase's algorithm constant.
                final ModelAdapter adapter_User = FlowManager.getModelAdapter(FlowManager.getTableClassForName(IVDatabase.class, User.ENDPOINT));
                long id = FlowManager.getDatabase(IVDatabase.class).getWritableDatabase().insertWithOnConflict(User.ENDPOINT, null, values, ConflictAction.getSQLiteDatabaseAlgorithmInt(adapter_User.getInsertOnConflictAction()));
                getContext().getContentResolver().notifyChange(uri, null);
                return ContentUris.withAppendedId(uri, id);

        }
        throw new IllegalArgumentException("Unknown URI" + uri);
    }

    @Override
    protected final int bulkInsert(Uri uri, ContentValues values) {
        switch (MATCHER.match(uri)) {
            case User_CONTENT_URI:
                final ModelAdapter adapter_User = FlowManager.getModelAdapter(FlowManager.getTableClassForName(IVDatabase.class, User.ENDPOINT));
                long id = FlowManager.getDatabase(IVDatabase.class).getWritableDatabase().insertWithOnConflict(User.ENDPOINT, null, values, ConflictAction.getSQLiteDatabaseAlgorithmInt(adapter_User.getInsertOnConflictAction()));
                getContext().getContentResolver().notifyChange(uri, null);
                // One ContentValues is written per call, so the count is 1 when SQLite returns a
                // positive row id and 0 otherwise, including the -1 it returns on failure.
                return id > 0 ? 1 : 0;

        }
        throw new IllegalArgumentException("Unknown URI" + uri);
    }

    @Override
    public final int delete(Uri uri, String selection, String[] selectionArgs) {
        switch (MATCHER.match(uri)) {
            case User_CONTENT_URI:
                int rowsDeleted_User = FlowManager.getDatabase(IVDatabase.class).getWritableDatabase().delete(User.ENDPOINT, selection, selectionArgs);
                // Observers are notified only when at least one row was removed, so a delete that
                // matches nothing stays silent.
                if (rowsDeleted_User > 0) {
                    getContext().getContentResolver().notifyChange(uri, null);
                }
                return rowsDeleted_User;

        }
        throw new IllegalArgumentException("Unknown URI" + uri);
    }


    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        switch (MATCHER.match(uri)) {
            case User_CONTENT_URI:
                final ModelAdapter adapter_User = FlowManager.getModelAdapter(FlowManager.getTableClassForName(IVDatabase.class, User.ENDPOINT));
                // Uses the adapter's update conflict action rather than the insert one; as in
                // SQLite, a null selection updates every row.
                int rowsUpdated_User = FlowManager.getDatabase(IVDatabase.class).getWritableDatabase().updateWithOnConflict(User.ENDPOINT, values, selection, selectionArgs, ConflictAction.getSQLiteDatabaseAlgorithmInt(adapter_User.getUpdateOnConflictAction()));
                if (rowsUpdated_User > 0) {
                    getContext().getContentResolver().notifyChange(uri, null);
                }

                return rowsUpdated_User;

        }
        throw new IllegalArgumentException("Unknown URI" + uri);
    }

}
