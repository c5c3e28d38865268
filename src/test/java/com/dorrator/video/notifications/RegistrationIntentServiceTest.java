/*
 * Robolectric tests of RegistrationIntentService, using the started app's Dagger component and a
 * local VideoServiceApiServer. Users are added through the content provider and Android accounts,
 * onHandleWork is run directly, and the Device table is read back as one string to check what each
 * pass stored.
 */
package com.dorrator.video.notifications;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.content.ContentValues;
import android.content.Intent;
import android.database.DatabaseUtils;
import android.provider.Settings;

import com.dorrator.data.api.VideoServiceApiServer;
import com.dorrator.data.db.IVDatabase;
import com.dorrator.data.provider.IVContentProvider;
import com.dorrator.video.BuildConfig;
import com.dorrator.video.IVApplication;
import com.dorrator.video.R;
import com.google.android.gms.iid.InstanceID;
import com.raizlabs.android.dbflow.config.FlowManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class RegistrationIntentServiceTest {

    private final IVApplication app = (IVApplication) RuntimeEnvironment.getApplication();

    /**
     * Adds a User row with only an email, so its userId is assigned on insert (the first user
     * added gets 1). It also adds an account of the given type, named by the email, with the given
     * cached token.
     */
    private void addUser(String email, String accountType, String authToken) {
        ContentValues values = new ContentValues();
        values.put("email", email);
        app.getContentResolver().insert(IVContentProvider.User.CONTENT_URI, values);
        Account account = new Account(email, accountType);
        AccountManager.get(app).addAccountExplicitly(account, null, null);
        AccountManager.get(app).setAuthToken(account, accountType, authToken);
    }

    /**
     * Sets the ANDROID_ID that the service sends as the device uuid and runs one pass. It returns
     * all Device rows as id, user_userId, token, uuid and sub type, joined by ';'.
     */
    private String runWithAndroidId(String androidId) {
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, androidId);
        Robolectric.buildService(RegistrationIntentService.class).create().get().onHandleWork(new Intent());
        return DatabaseUtils.stringForQuery(FlowManager.getDatabase(IVDatabase.class).getReadableDatabase(),
                "SELECT group_concat(id || ' ' || user_userId || ' ' || notificationDeviceToken || ' ' || uuid"
                        + " || ' ' || deviceSubType, ';') FROM Device", null);
    }

    @Test
    public void theStartedAppInjectsWithThisBuildsAccounts() {
        RegistrationIntentService service = Robolectric.buildService(RegistrationIntentService.class).create().get();
        // Injected here by hand, so the asserts check what the app's component supplies.
        app.getIvAppComponent().inject(service);
        assertNotNull(service.mAccountManager);
        assertNotNull(service.mFavoritesManager);
        addUser("app@example.com", BuildConfig.ACCOUNT_TYPE, "app token");
        addUser("data@example.com", com.dorrator.data.BuildConfig.ACCOUNT_TYPE, "data token");

        // Only the account of the app's ACCOUNT_TYPE is found; the data module's type differs, so
        // the second user's token is null.
        assertEquals("app token", service.mUserManager.getAuthTokenForUser(service.mRepo.getAllUsers().get(0)));
        assertNull(service.mUserManager.getAuthTokenForUser(service.mRepo.getAllUsers().get(1)));
    }

    @Test
    public void registersEachUserWithATokenOnceAndAgainWhenTheDeviceChanges() throws Exception {
        addUser("with-token@example.com", BuildConfig.ACCOUNT_TYPE, "auth-1");
        addUser("without-token@example.com", BuildConfig.ACCOUNT_TYPE, null);
        // The notification token that the stored Device row is expected to hold.
        String token = InstanceID.getInstance(app).getToken(app.getString(R.string.gcm_defaultSenderId), "GCM", null);

        try (VideoServiceApiServer server = new VideoServiceApiServer()) {
            server.start();
            // First pass: the one user with a token gets Device 1 with sub type phone, posted with
            // that user's bearer token.
            assertEquals("1 1 " + token + " android-1 phone", runWithAndroidId("android-1"));
            assertEquals("Bearer auth-1", server.lastAuthorization);
            assertEquals("android-1", server.devices.get(1L).get("uuid").getAsString());

            // Running again with the same ANDROID_ID posts nothing, since the device has not
            // changed.
            runWithAndroidId("android-1");
            assertEquals(1, server.devicePosts);

            // A new ANDROID_ID posts again and rewrites the same row and the same server entry, id
            // 1.
            assertEquals("1 1 " + token + " android-2 phone", runWithAndroidId("android-2"));
            assertEquals(2, server.devicePosts);
            assertEquals("android-2", server.devices.get(1L).get("uuid").getAsString());

            // With the server down, the post fails and the stored row keeps android-2.
            server.stop();
            assertEquals("1 1 " + token + " android-2 phone", runWithAndroidId("android-3"));
        }
    }
}
