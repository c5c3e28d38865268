/*
 * Dagger-injected singleton over the local DBFlow data; getAllUsers returns every User row,
 * unfiltered and with no ORDER BY.
 */
package com.dorrator.data.model.repository;

import com.dorrator.data.model.User;
import com.raizlabs.android.dbflow.sql.language.SQLite;

import java.util.List;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class IVDataRepository {

    @Inject
    public IVDataRepository() {
    }

    public List<User> getAllUsers() {
        return SQLite.select().from(User.class).queryList();
    }
}
