package com.google.android.gms.analytics;

import android.content.Context;

/** Plain stand-in for Google Analytics (play-services-analytics is not served here): sends nothing. */
public class GoogleAnalytics {

    public static GoogleAnalytics getInstance(Context context) {
        return new GoogleAnalytics();
    }

    public Tracker newTracker(int configResId) {
        return new Tracker();
    }
}
