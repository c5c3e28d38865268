/*
 * Application class that sets up the DBFlow tables, builds the Dagger component and queues the
 * device registration work when the process starts. Other code reaches the component through
 * get(context).getIvAppComponent(), which returns null until onCreate has run.
 */
package com.dorrator.video;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.JobIntentService;

import com.dorrator.data.model.Device;
import com.dorrator.data.model.User;
import com.dorrator.video.di.component.DaggerIVAppComponent;
import com.dorrator.video.di.component.IVAppComponent;
import com.dorrator.video.di.module.AppModule;
import com.dorrator.video.notifications.RegistrationIntentService;
import com.raizlabs.android.dbflow.config.FlowManager;

public class IVApplication extends Application {

    private static final int REGISTRATION_JOB_ID = 1;

    private IVAppComponent ivAppComponent;

    public static IVApplication get(Context context) {
        return (IVApplication) context.getApplicationContext();
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Runs first so the tables exist before the queued registration work reads users and
        // stores devices.
        FlowManager.init(this, User.class, Device.class);
        ivAppComponent = DaggerIVAppComponent.builder().appModule(new AppModule(this)).build();
        // Queued on every process start, with a fixed job id and an empty intent.
        JobIntentService.enqueueWork(this, RegistrationIntentService.class, REGISTRATION_JOB_ID, new Intent());
    }

    public IVAppComponent getIvAppComponent() {
        return ivAppComponent;
    }
}
