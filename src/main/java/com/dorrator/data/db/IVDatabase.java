/*
 * Marker class naming the DBFlow database IVDatabase, schema version 1, that the table models
 * point to.
 */
package com.dorrator.data.db;

import com.raizlabs.android.dbflow.annotation.Database;

@Database(name = "IVDatabase", version = 1)
public class IVDatabase {
}
