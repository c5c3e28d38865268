package com.dorrator.video.managers;

import com.dorrator.data.model.User;
import com.dorrator.data.model.repository.IVDataRepository;

public class UserManager {

    private final UserAccountManager accountManager;

    public UserManager(UserAccountManager accountManager, SharedPreferencesManager prefsManager,
                       IVDataRepository dataRepository) {
        this.accountManager = accountManager;
    }

    /** The auth token of the user's account, or null when there is none. */
    public String getAuthTokenForUser(User user) {
        return accountManager.getAuthToken(user.getEmail());
    }
}
