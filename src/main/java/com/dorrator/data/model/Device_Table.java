package com.dorrator.data.model;

import com.raizlabs.android.dbflow.sql.language.property.Property;

/** The columns of Device that queries name, as DBFlow's processor would generate them. */
public final class Device_Table {

    public static final Property<Long> user_userId = new Property<>("user_userId");
}
