/*
 * OkHttp interceptor over a single token fixed at construction, so a changed token needs a new
 * interceptor.
 */
package com.dorrator.data.network;

import android.content.Context;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Response;

/** Adds the user's auth token to every request. */
public class TokenInterceptor implements Interceptor {

    private final String authToken;

    public TokenInterceptor(Context context, String authToken) {
        this.authToken = authToken;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        // header() replaces any Authorization header already on the request, and a null token is
        // sent as the text Bearer null.
        return chain.proceed(chain.request().newBuilder()
                .header("Authorization", "Bearer " + authToken)
                .build());
    }
}
