/*
 * Class built from a UserManager, a SharedPreferencesManager and an IVDataRepository; it declares
 * nothing else.
 */
package com.dorrator.video.managers;

import com.dorrator.data.model.repository.IVDataRepository;

public class EventLogManager {

    public EventLogManager(UserManager userManager, SharedPreferencesManager prefsManager,
                           IVDataRepository dataRepository) {
    }
}
