/*
 * Dagger module that builds app-wide singletons from the IVApplication passed to its constructor.
 * Providers depend on each other through their parameters. The application yields the default
 * SharedPreferences and the platform AccountManager, and these feed SharedPreferencesManager and
 * UserAccountManager. UserManager joins those two with the IVDataRepository binding from the
 * component. FavoritesManager, RecentlyViewedManager and EventLogManager are each built on
 * UserManager, so they share its one instance.
 */
package com.dorrator.video.di.module;

import android.accounts.AccountManager;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.Tracker;
import com.dorrator.data.model.repository.IVDataRepository;
import com.dorrator.video.BuildConfig;
import com.dorrator.video.IVApplication;
import com.dorrator.video.R;
import com.dorrator.video.managers.EventLogManager;
import com.dorrator.video.managers.FavoritesManager;
import com.dorrator.video.managers.OfflineManager;
import com.dorrator.video.managers.RecentlyViewedManager;
import com.dorrator.video.managers.SharedPreferencesManager;
import com.dorrator.video.managers.UserAccountManager;
import com.dorrator.video.managers.UserManager;
import com.dorrator.video.utils.Validator;

import dagger.Module;
import dagger.Provides;

import javax.inject.Named;
import javax.inject.Singleton;

import org.greenrobot.eventbus.EventBus;

@Module
public class AppModule {
    /**
     * Held for the component's lifetime and returned by provideApplication, so that the other
     * providers can take IVApplication as a parameter.
     */
    private final IVApplication application;

    public AppModule(IVApplication application) {
        this.application = application;
    }

    @Provides
    @Singleton
    IVApplication provideApplication() {
        return application;
    }

    @Provides
    @Singleton
    Validator provideValidator() {
        return new Validator();
    }

    @Provides
    @Singleton
    SharedPreferences provideSharedPreferences(IVApplication application) {
        // Default preferences for the application's package; these are the same preferences that
        // PreferenceManager returns to any other caller.
        return PreferenceManager.getDefaultSharedPreferences(application);
    }

    @Provides
    @Singleton
    SharedPreferencesManager provideIVSharedPreferencesManager(SharedPreferences preferences) {
        return new SharedPreferencesManager(preferences);
    }

    @Provides
    @Singleton
    AccountManager provideAccountManager(IVApplication application) {
        return AccountManager.get(application);
    }

    @Provides
    @Singleton
    UserAccountManager provideIVAccountManager(AccountManager accountManager, @Named("ACCOUNT_TYPE") String accountType,
                                               @Named("AUTHORITY") String authority) {
        return new UserAccountManager(accountManager, accountType, authority);
    }

    @Provides
    @Singleton
    UserManager provideUserManager(UserAccountManager accountManager, SharedPreferencesManager prefsManager,
                                   IVDataRepository dataRepository) {
        return new UserManager(accountManager, prefsManager, dataRepository);
    }

    @Provides
    @Singleton
    FavoritesManager provideFavoritesManager(UserManager userManager) {
        return new FavoritesManager(userManager);
    }

    @Provides
    @Singleton
    RecentlyViewedManager provideRecentlyViewedManager(UserManager userManager) {
        return new RecentlyViewedManager(userManager);
    }

    @Provides
    @Singleton
    EventBus provideEventBus() {
        // Returns the library's process-wide default bus, so code that calls EventBus.getDefault()
        // directly shares it with injected users.
        return EventBus.getDefault();
    }

    @Provides
    @Singleton
    OfflineManager provideOfflineManager(IVApplication application) {
        return new OfflineManager(application);
    }

    @Provides
    @Singleton
    EventLogManager provideEventLogManager(UserManager userManager, SharedPreferencesManager prefsManager,
                                           IVDataRepository dataRepository) {
        return new EventLogManager(userManager, prefsManager, dataRepository);
    }

    @Provides
    @Singleton
    Tracker provideTracker(IVApplication application) {
        GoogleAnalytics analytics = GoogleAnalytics.getInstance(application);
        // The tracker is configured from the global_tracker XML resource.
        return analytics.newTracker(R.xml.global_tracker);
    }

    @Provides @Named("AUTHORITY") @Singleton
    String provideAccountAuthority() {
        return BuildConfig.AUTHORITY;
    }

    @Provides @Named("ACCOUNT_TYPE") @Singleton
    String provideAccountType() {
        return BuildConfig.ACCOUNT_TYPE;
    }
}
