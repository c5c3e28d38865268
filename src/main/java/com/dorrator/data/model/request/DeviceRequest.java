/*
 * Request body for createDevice, carrying the device to register under the key device.
 */
package com.dorrator.data.model.request;

import com.dorrator.data.model.Device;

public class DeviceRequest {

    Device device;

    public void setDevice(Device device) {
        this.device = device;
    }
}
