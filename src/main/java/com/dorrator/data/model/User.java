/*
 * DBFlow table model of a user keyed by userId; its email is the account name that UserManager
 * looks up to find the user's auth token.
 */
package com.dorrator.data.model;

import com.dorrator.data.db.IVDatabase;
import com.raizlabs.android.dbflow.annotation.Column;
import com.raizlabs.android.dbflow.annotation.PrimaryKey;
import com.raizlabs.android.dbflow.annotation.Table;
import com.raizlabs.android.dbflow.structure.BaseModel;

@Table(database = IVDatabase.class)
public class User extends BaseModel {

    @PrimaryKey
    long userId;

    @Column
    String email;

    public long getUserId() {
        return userId;
    }

    public String getEmail() {
        return email;
    }
}
