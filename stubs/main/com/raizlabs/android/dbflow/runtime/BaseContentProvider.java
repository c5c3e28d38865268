package com.raizlabs.android.dbflow.runtime;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.net.Uri;

/** Stand-in for DBFlow (served nowhere here). */
public abstract class BaseContentProvider extends ContentProvider {

    @Override
    public boolean onCreate() {
        return true;
    }

    protected abstract String getDatabaseName();

    protected abstract int bulkInsert(Uri uri, ContentValues values);

    /**
     * Sums row counts without DBFlow's transaction or change notification.
     */
    @Override
    public int bulkInsert(Uri uri, ContentValues[] values) {
        int count = 0;
        for (ContentValues row : values) {
            count += bulkInsert(uri, row);
        }
        return count;
    }
}
