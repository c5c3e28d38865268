/*
 * Exposes one public constant authority string for shared use across this package.
 */
package com.novoda.downloadmanager;

public class Authority {
    public static final String AUTHORITY = "com.example.video.downloads";
}
