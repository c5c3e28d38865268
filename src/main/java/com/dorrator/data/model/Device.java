/*
 * DBFlow table model of one registered device, which is also sent inside a DeviceRequest and read
 * back from a DeviceResponse. It stores its owner as a foreign key to User, not as a copy of the
 * user.
 */
package com.dorrator.data.model;

import com.dorrator.data.db.IVDatabase;
import com.raizlabs.android.dbflow.annotation.Column;
import com.raizlabs.android.dbflow.annotation.ForeignKey;
import com.raizlabs.android.dbflow.annotation.PrimaryKey;
import com.raizlabs.android.dbflow.annotation.Table;
import com.raizlabs.android.dbflow.structure.BaseModel;

@Table(database = IVDatabase.class)
public class Device extends BaseModel {

    /**
     * Saving a Device whose id is already stored overwrites that row instead of adding another.
     */
    @PrimaryKey
    long id;

    @Column
    String uuid;

    @Column
    String deviceSubType;

    @Column
    String notificationDeviceToken;

    /**
     * Kept as the column user_userId, which holds the owning User's userId; Device_Table names
     * that column for queries.
     */
    @ForeignKey
    User user;

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public void setDeviceSubType(String deviceSubType) {
        this.deviceSubType = deviceSubType;
    }

    public String getNotificationDeviceToken() {
        return notificationDeviceToken;
    }

    public void setNotificationDeviceToken(String notificationDeviceToken) {
        this.notificationDeviceToken = notificationDeviceToken;
    }

    public void setUser(User user) {
        this.user = user;
    }
}
