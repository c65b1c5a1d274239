/*
 * Runs once per process and sets up shared services in a fixed order. It stores the application
 * context, initialises WorkManager, creates the push notification channel on O and later, then
 * starts Koin with five modules. Koin must be running before the uncaught-exception handler is
 * built, because that step resolves TrackingClient from Koin. A lifecycle callback then keeps a
 * count of started activities and the resumed one in static fields, which isForeground and
 * currentActivity read from anywhere.
 */
package com.renvirix.app;

import android.app.Activity;
import android.app.Application;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;

import androidx.work.Configuration;
import androidx.work.WorkManager;

import com.renvirix.R;
import com.renvirix.tracking.TrackingClient;

import org.androidannotations.annotations.EApplication;
import org.greenrobot.eventbus.EventBus;

import java.util.Arrays;

import kotlin.Unit;

import static com.renvirix.di.AppModuleKt.getAppModule;
import static com.renvirix.di.DataSourceModuleKt.getDataSourceModule;
import static com.renvirix.di.NetworkModuleKt.getNetworkModule;
import static com.renvirix.di.UseCaseModuleKt.getUseCaseModule;
import static com.renvirix.di.ViewModelModuleKt.getViewModelModule;
import static org.koin.android.ext.koin.KoinExtKt.androidContext;
import static org.koin.core.context.DefaultContextExtKt.startKoin;
import static org.koin.java.KoinJavaComponent.get;

/**
 * Starts Koin with the program's modules and WorkManager, reports uncaught errors through the
 * tracking client and keeps the process-wide event bus, the application context and which activity
 * is in front.
 */
@EApplication
public class SchoolFoxApplication extends Application {

    /**
     * EventBus.getDefault() returns the library's shared default instance, so this field and any
     * direct getDefault() call reach the same bus.
     */
    public static final EventBus eventBus = EventBus.getDefault();

    /**
     * Null until onCreate runs; it holds the application context, which lives as long as the
     * process.
     */
    private static Context context;
    /**
     * Rises on each start and falls on each stop. Going from activity A to B, B starts before A
     * stops, so the count goes 1, 2, 1 and never touches zero during the switch.
     */
    private static int startedActivities;
    /**
     * Public and writable from anywhere; the callbacks below set it on resume and clear it on
     * pause.
     */
    public static Activity currentActivity;

    public static EventBus getEventBus() {
        return eventBus;
    }

    public static Context getContext() {
        return context;
    }

    /**
     * True while at least one activity is between onStart and onStop.
     */
    public static boolean isForeground() {
        return startedActivities > 0;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        context = getApplicationContext();
        // The library's manifest initializer is not merged into this manifest; the workers that the
        // app enqueues through WorkManager.getInstance() need it set up here.
        WorkManager.initialize(this, new Configuration.Builder().build());
        // The channel that NotificationHelper posts pushes to; from O on a notification without
        // its channel is not shown.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            getSystemService(NotificationManager.class).createNotificationChannel(new NotificationChannel(
                    "com.renvirix.school", getString(R.string.app_name), NotificationManager.IMPORTANCE_DEFAULT));
        }
        startKoin(koin -> {
            androidContext(koin, this);
            koin.modules(Arrays.asList(getAppModule(), getNetworkModule(), getDataSourceModule(),
                    getUseCaseModule(), getViewModelModule()));
            // A Kotlin lambda typed to return Unit has to return Unit.INSTANCE when it is written
            // in Java.
            return Unit.INSTANCE;
        });
        // The new handler receives the handler that was installed before it, together with the
        // tracking client resolved from Koin.
        Thread.setDefaultUncaughtExceptionHandler(new UncaughtExceptionHandler(
                Thread.getDefaultUncaughtExceptionHandler(), get(TrackingClient.class)));
        registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            }

            @Override
            public void onActivityStarted(Activity activity) {
                startedActivities++;
            }

            @Override
            public void onActivityResumed(Activity activity) {
                currentActivity = activity;
            }

            @Override
            public void onActivityPaused(Activity activity) {
                // The field is cleared only when the paused activity is the one recorded, so an
                // activity that resumed later is not reset to null.
                if (currentActivity == activity) {
                    currentActivity = null;
                }
            }

            @Override
            public void onActivityStopped(Activity activity) {
                startedActivities--;
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
            }
        });
    }
}
