package com.google.android.gms.analytics;

/** Plain stand-in for Google Analytics' Tracker (play-services-analytics is not served here). */
public class Tracker {
}
