package com.renvirix.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.work.impl.WorkManagerImpl;

import com.renvirix.R;
import com.renvirix.app.SchoolFoxApplication_;
import com.renvirix.data.facades.CustomApiFacade_;
import com.renvirix.data.facades.MSClient_;
import com.renvirix.data.facades.PersistenceFacade_;
import com.renvirix.data.facades.RemoteFacade_;
import com.renvirix.presentation.view.CustomEditText;
import com.renvirix.settings.SettingsFacade_;
import com.renvirix.ui.activities.InventoryActivity_;
import com.renvirix.ui.activities.LoginActivity_;
import com.renvirix.ui.fragments.LoginFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.koin.core.context.GlobalContext;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowNetworkCapabilities;

import java.nio.file.Paths;
import java.time.Duration;

import backend.Backend;

@RunWith(RobolectricTestRunner.class)
@Config(application = SchoolFoxApplication_.class)
public class LoginScreenTest {

    private Backend backend;

    @Before
    public void startBackend() throws Exception {
        // The facades are app-wide singletons; each test has its own application, so they start afresh.
        for (Class<?> facade : new Class<?>[]{SettingsFacade_.class, MSClient_.class, PersistenceFacade_.class,
                RemoteFacade_.class, CustomApiFacade_.class}) {
            java.lang.reflect.Field instance = facade.getDeclaredField("instance_");
            instance.setAccessible(true);
            instance.set(null, null);
        }
        backend = Backend.start(0, Paths.get("stubs/backend/seed.json"));
        System.setProperty("renvirix.backend.url", backend.url());
        Application app = RuntimeEnvironment.getApplication();
        ConnectivityManager cm = app.getSystemService(ConnectivityManager.class);
        NetworkCapabilities online = ShadowNetworkCapabilities.newInstance();
        shadowOf(online).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
        shadowOf(cm).setNetworkCapabilities(cm.getActiveNetwork(), online);
    }

    // Each test's Application starts Koin again.
    @After
    public void stopTheApp() {
        backend.stop();
        GlobalContext.INSTANCE.stopKoin();
        WorkManagerImpl.setDelegate(null);
    }

    @Test
    public void seededTeacherSignsInAndAWrongPasswordIsRefused() {
        LoginActivity_ activity = Robolectric.buildActivity(LoginActivity_.class).setup().get();
        View view = activity.getSupportFragmentManager().findFragmentByTag(LoginFragment.TAG).requireView();
        Application app = RuntimeEnvironment.getApplication();

        signIn(view, "teacher@school.example", "Wrong-2024");
        assertNotNull(ShadowAlertDialog.getLatestAlertDialog());
        assertNull(shadowOf(app).getNextStartedActivity());

        signIn(view, "teacher@school.example", "Teacher-2024");
        assertEquals(InventoryActivity_.class.getName(),
                shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        assertEquals("teacher@school.example", SettingsFacade_.getInstance_(app).getUser().getEmail());
    }

    @Test
    public void theButtonsAndLinksShowWords() {
        LoginActivity_ activity = Robolectric.buildActivity(LoginActivity_.class).setup().get();
        View view = activity.getSupportFragmentManager().findFragmentByTag(LoginFragment.TAG).requireView();
        for (int id : new int[]{R.id.btn_login, R.id.btn_registration, R.id.btn_log_in_with_sso, R.id.tv_cant_login, R.id.tv_problem}) {
            CharSequence words = ((TextView) view.findViewById(id)).getText();
            assertFalse(view.getResources().getResourceEntryName(id) + " has no words", words.toString().trim().isEmpty());
        }
    }

    private static void signIn(View view, String email, String password) {
        ((CustomEditText) view.findViewById(R.id.et_email_login)).setText(email);
        ((CustomEditText) view.findViewById(R.id.et_password_login)).setText(password);
        // The button lets one click through per second of uptime.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        view.findViewById(R.id.btn_login).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }
}
