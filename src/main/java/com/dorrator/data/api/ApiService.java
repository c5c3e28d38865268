/*
 * Retrofit API of the video service: createDevice POSTs a DeviceRequest to the devices path and
 * reads back a DeviceResponse.
 */
package com.dorrator.data.api;

import com.dorrator.data.model.request.DeviceRequest;
import com.dorrator.data.model.response.DeviceResponse;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

public interface ApiService {

    @POST("devices")
    Call<DeviceResponse> createDevice(@Body DeviceRequest request);
}
