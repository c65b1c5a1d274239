/*
 * Stores the running instance in a static field before the parent's onCreate runs, so getInstance
 * already works during that setup; tests can replace it through setForTesting.
 */
package com.renvirix.app;

public final class SchoolFoxApplication_ extends SchoolFoxApplication {

    private static SchoolFoxApplication INSTANCE_;

    public static SchoolFoxApplication getInstance() {
        return INSTANCE_;
    }

    public static void setForTesting(SchoolFoxApplication application) {
        INSTANCE_ = application;
    }

    @Override
    public void onCreate() {
        INSTANCE_ = this;
        init_();
        super.onCreate();
    }

    private void init_() {
    }

}
