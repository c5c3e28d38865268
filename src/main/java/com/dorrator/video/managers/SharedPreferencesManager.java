/*
 * Class built from a SharedPreferences; it declares nothing else.
 */
package com.dorrator.video.managers;

import android.content.SharedPreferences;

public class SharedPreferencesManager {

    public SharedPreferencesManager(SharedPreferences preferences) {
    }
}
