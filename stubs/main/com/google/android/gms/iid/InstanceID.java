package com.google.android.gms.iid;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;

import java.io.IOException;
import java.util.UUID;

/**
 * Stand-in for Google Cloud Messaging's InstanceID, which no registry here serves. Its id is made
 * once for this app install; a token is that id and the sender id.
 */
public class InstanceID {

    private final String id;

    private InstanceID(String id) {
        this.id = id;
    }

    public static InstanceID getInstance(Context context) {
        SharedPreferences preferences = context.getSharedPreferences("instance_id", Context.MODE_PRIVATE);
        if (!preferences.contains("id")) {
            preferences.edit().putString("id", UUID.randomUUID().toString()).commit();
        }
        return new InstanceID(preferences.getString("id", null));
    }

    public String getToken(String senderId, String scope, Bundle extras) throws IOException {
        return id + ":" + senderId;
    }
}
