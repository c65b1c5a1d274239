/*
 * Runs the app end to end against a local backend. The test points the app at the backend's
 * address, builds the launcher activity, then follows up to three activities that each screen
 * starts. Each screen is settled and its visible texts are printed. Every next screen is built
 * from the intent recorded by the application's shadow, and the backend is stopped however the run
 * ends.
 */
package com.renvirix;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.renvirix.presentation.screen.start.StartActivity;

import androidx.work.impl.WorkManagerImpl;

import com.renvirix.app.SchoolFoxApplication_;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.koin.core.context.GlobalContext;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.nio.file.Paths;

import backend.Backend;

/**
 * The program's start (README): the stand-in backend with its seed file, then the launcher activity
 * under Robolectric; prints what each screen that opens shows. Run with -Dtest=AppLauncher.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = SchoolFoxApplication_.class)
public class AppLauncher {

    // Each test's Application starts Koin again.
    @After
    public void stopKoinOfTheApp() {
        GlobalContext.INSTANCE.stopKoin();
        // This clears any WorkManager delegate left for the next test's app.
        WorkManagerImpl.setDelegate(null);
    }

    @Test
    public void launch() throws Exception {
        // The seed path comes from the seed system property, else from the stub seed file.
        Backend backend = Backend.start(0, Paths.get(System.getProperty("seed", "stubs/backend/seed.json")));
        // The property is set before the first activity is built, so it is already in place when
        // start-up reads it.
        System.setProperty("renvirix.backend.url", backend.url());
        try {
            Activity activity = Robolectric.buildActivity(StartActivity.class).setup().get();
            // At most three screens are followed; the loop ends early when a screen starts no
            // activity.
            for (int screen = 0; screen < 3 && activity != null; screen++) {
                settle();
                System.out.println("== " + activity.getClass().getName());
                print(activity.getWindow().getDecorView(), "  ");
                // getNextStartedActivity removes the intent from the queue, so each started screen
                // is built only once.
                Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
                // The class is loaded by the intent's component name; asSubclass throws if it is
                // not an Activity.
                activity = next == null ? null : Robolectric.buildActivity(
                        Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();
            }
        } finally {
            backend.stop();
        }
    }

    /** Lets background work (network, coroutines) finish and the main looper run what it posted. */
    private static void settle() throws InterruptedException {
        // Twenty rounds of running the main looper and sleeping 100 ms give background threads
        // about two seconds.
        for (int i = 0; i < 20; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(100);
        }
    }

    private static void print(View view, String indent) {
        // An invisible or gone view is skipped together with all its children.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // Text wins over hint, so an empty field with a hint prints the hint. Buttons and edit
        // fields are TextViews too and are printed here.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println(indent + view.getClass().getSimpleName() + ": " + ((TextView) view).getText());
        } else if (view instanceof TextView && ((TextView) view).getHint() != null) {
            System.out.println(indent + view.getClass().getSimpleName() + " (hint): " + ((TextView) view).getHint());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                // Children keep the same indent, so the output is a flat list in tree order.
                print(group.getChildAt(i), indent);
            }
        }
    }
}
