/*
 * Turns path segments into content URIs under the data module's AUTHORITY; User.CONTENT_URI is
 * built once, when the User class is first initialised.
 */
package com.dorrator.data.provider;

import android.net.Uri;

import com.dorrator.data.BuildConfig;

public class IVContentProvider {

    public static final String BASE_CONTENT_URI = "content://";

    /*
     * Endpoints
     */
    public static class User {

        public static final String ENDPOINT = "User";

        public static Uri CONTENT_URI = buildUri(ENDPOINT);
    }

    private static Uri buildUri(String... paths) {
        Uri.Builder builder = Uri.parse(BASE_CONTENT_URI + BuildConfig.AUTHORITY).buildUpon();
        for (String path : paths) {
            builder.appendPath(path);
        }
        return builder.build();
    }
}
