/*
 * Response body of createDevice, carrying the device as the server returned it.
 */
package com.dorrator.data.model.response;

import com.dorrator.data.model.Device;

public class DeviceResponse {

    Device device;

    public Device getDevice() {
        return device;
    }
}
