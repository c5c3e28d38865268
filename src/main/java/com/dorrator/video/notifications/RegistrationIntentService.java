/*
 * Registers this install for push notifications by fetching a GCM token and recording it on the
 * server for each stored user. onHandleWork injects the repository and managers, gets the token
 * and passes it to sendRegistrationToServer. That method walks the stored users, skips any without
 * an auth token, and compares the token and ANDROID_ID with the user's local Device row. Only on a
 * mismatch does it post the device through a Retrofit client built for that user, then save the
 * returned device linked to the user. IOExceptions are printed per user; any other exception ends
 * the run and is logged.
 */
package com.dorrator.video.notifications;

import android.content.Context;
import android.content.Intent;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.support.v4.app.JobIntentService;
import android.util.Log;

import com.google.android.gms.iid.InstanceID;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;
import com.dorrator.data.api.ApiService;
import com.dorrator.data.model.Device;
import com.dorrator.data.model.Device_Table;
import com.dorrator.data.model.Favorite;
import com.dorrator.data.model.ICategorizable;
import com.dorrator.data.model.Image;
import com.dorrator.data.model.User;
import com.dorrator.data.model.deserializer.CategorizableDeserializer;
import com.dorrator.data.model.deserializer.DateTypeAdapter;
import com.dorrator.data.model.deserializer.FavoriteDeserializer;
import com.dorrator.data.model.repository.IVDataRepository;
import com.dorrator.data.model.request.DeviceRequest;
import com.dorrator.data.model.response.DeviceResponse;
import com.dorrator.data.network.TokenInterceptor;
import com.dorrator.video.IVApplication;
import com.dorrator.video.R;
import com.dorrator.video.managers.FavoritesManager;
import com.dorrator.video.managers.UserAccountManager;
import com.dorrator.video.managers.UserManager;
import com.raizlabs.android.dbflow.sql.language.SQLite;

import java.io.IOException;
import java.lang.reflect.Modifier;
import java.util.Date;
import java.util.List;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class RegistrationIntentService extends JobIntentService {

    private static final String TAG = "RegistrationIntentService";

    @Inject
    IVDataRepository mRepo;

    @Inject
    UserAccountManager mAccountManager;

    @Inject
    UserManager mUserManager;

    @Inject
    FavoritesManager mFavoritesManager;

    @Override
    protected void onHandleWork(@NonNull Intent intent) {
        // Injection must come first, because the repository and manager fields stay null until it
        // runs.
        IVApplication.get(this).getIvAppComponent().inject(this);
        try {
            InstanceID instanceID = InstanceID.getInstance(this);
            // getToken blocks on the network, which is acceptable because onHandleWork runs on a
            // background thread.
            String token = instanceID.getToken(getString(R.string.gcm_defaultSenderId),
                    "GCM", null);

            Log.i(TAG, "onHandleWork: token received");
            Log.i(TAG, "onHandleWork: instanceID:" + instanceID.toString());
            Log.i(TAG, "onHandleWork: senderID:2131886294");


            // Store the token on our server
            sendRegistrationToServer(token);
        } catch (Exception e) {
            // A failure here, token retrieval included, abandons registration for all remaining
            // users until the service runs again.
            Log.e(TAG, "onHandleWork: registration failed", e);
        }
    }

    private void sendRegistrationToServer(String token) {
        // send all users the same token
        boolean isTablet = getResources().getBoolean(R.bool.isTablet);
        final String deviceSubType = isTablet ? "tablet" : "phone";
        List<User> list = mRepo.getAllUsers();
        for (User user : list) {
            if( user == null ) continue;

            String authToken = mUserManager.getAuthTokenForUser(user);
            // Users without an auth token are skipped, since the API client built below
            // authenticates with it.
            if (authToken == null || authToken.isEmpty()) continue;
            String android_id = Settings.Secure.getString(getContentResolver(),
                    Settings.Secure.ANDROID_ID);
            // At most one row is read per user, matched on the user foreign key; querySingle gives
            // null when none exists.
            Device device = SQLite.select().from(Device.class).where(Device_Table.user_userId.eq(user.getUserId())).querySingle();
            // Registration is needed when there is no row or stored token, the token changed, or
            // the row holds a different ANDROID_ID; for example, stored token A with new token B
            // re-registers, while an identical token and id skip the network call.
            if (device == null || device.getNotificationDeviceToken() == null || !token.equals(device.getNotificationDeviceToken()) || !android_id.equals(device.getUuid())) {
                // A client is built per user because its TokenInterceptor carries that user's auth
                // token.
                ApiService apiService = getApiService(this, authToken);
                // An existing Device keeps its stored subtype, and the token and uuid are
                // replaced by the current ones.
                if (device == null) {
                    device = new Device();
                    device.setDeviceSubType(deviceSubType);
                }
                device.setUuid(android_id);
                device.setNotificationDeviceToken(token);
                try {
                    DeviceRequest deviceRequest = new DeviceRequest();
                    deviceRequest.setDevice(device);

                    // execute() is synchronous, so each user's request finishes before the next
                    // user is handled.
                    Response<DeviceResponse> response = apiService.createDevice(deviceRequest).execute();

                    if (response.isSuccessful()) {
                        // The server's device replaces the local one, and the current token is set
                        // on it again so the saved row passes the check above on the next run.
                        device = response.body().getDevice();
                        device.setNotificationDeviceToken(token);
                        device.setUser(user);
                        device.save();
                        // Saving both persists the device-user link, so the lookup by user id
                        // finds this row next time; an unsuccessful response saves nothing, so
                        // that user is retried on the next run.
                        user.save();
                    }
                } catch (IOException e) {
                    // A network failure for one user is printed and the loop moves on to the next
                    // user.
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Builds a new Gson, OkHttp client and Retrofit ApiService on each call, bound to the given
     * auth token.
     */
    private ApiService getApiService(Context context, String authToken) {
        new TypeToken<List<Image>>(){}.getType();

        GsonBuilder builder = new GsonBuilder();
        // Final, transient and static fields are left out of both serialization and parsing.
        builder.excludeFieldsWithModifiers(Modifier.FINAL, Modifier.TRANSIENT, Modifier.STATIC);
        builder.registerTypeAdapter(ICategorizable.class, new CategorizableDeserializer());
        builder.registerTypeAdapter(Favorite.class, new FavoriteDeserializer());
        builder.registerTypeAdapter(Date.class, new DateTypeAdapter());
        builder.setDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'");
        // Null fields are written as JSON null instead of being omitted.
        builder.serializeNulls();
        Gson gson = builder.create();
        HttpLoggingInterceptor logging = new HttpLoggingInterceptor();
        // At level NONE the logging interceptor passes requests through without logging them.
        logging.setLevel(HttpLoggingInterceptor.Level.NONE);

        // Connects and writes time out after 10 seconds and reads after 30; application
        // interceptors run in the order they are added, so logging sees each request before
        // TokenInterceptor handles it.
        OkHttpClient client = new OkHttpClient.Builder()
                .connectTimeout(10, TimeUnit.SECONDS)
                .writeTimeout(10, TimeUnit.SECONDS)
                .readTimeout(30, TimeUnit.SECONDS)
                .addInterceptor(logging)
                .addInterceptor(new TokenInterceptor(context, authToken))
                .build();

        // Retrofit resolves ApiService's relative paths against this base URL.
        return new Retrofit.Builder()
                .baseUrl("https://api.video-service.example/")
                .addConverterFactory(GsonConverterFactory.create(gson))
                .client(client)
                .build()
                .create(ApiService.class);
    }
}
