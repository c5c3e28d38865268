/*
 * Dagger singleton component built from AppModule; inject fills a RegistrationIntentService's
 * @Inject fields.
 */
package com.dorrator.video.di.component;

import com.dorrator.video.di.module.AppModule;
import com.dorrator.video.notifications.RegistrationIntentService;

import javax.inject.Singleton;

import dagger.Component;

@Singleton
@Component(modules = AppModule.class)
public interface IVAppComponent {

    void inject(RegistrationIntentService service);
}
