package com.renvirix.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.view.View;

import androidx.fragment.app.Fragment;

import com.renvirix.R;
import com.renvirix.ui.activities.LoginActivity_;
import com.renvirix.ui.fragments.LoginFragment;

import androidx.work.impl.WorkManagerImpl;

import com.renvirix.app.SchoolFoxApplication_;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.koin.core.context.GlobalContext;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = SchoolFoxApplication_.class)
public class LoginScreenTest {

    // Each test's Application starts Koin again.
    @After
    public void stopKoinOfTheApp() {
        GlobalContext.INSTANCE.stopKoin();
        WorkManagerImpl.setDelegate(null);
    }

    @Test
    public void loginScreenOpensWithItsFields() {
        LoginActivity_ activity = Robolectric.buildActivity(LoginActivity_.class).setup().get();

        Fragment fragment = activity.getSupportFragmentManager().findFragmentByTag(LoginFragment.TAG);
        assertNotNull(fragment);
        View view = fragment.requireView();
        assertEquals(View.VISIBLE, view.findViewById(R.id.et_email_login).getVisibility());
        assertEquals(View.VISIBLE, view.findViewById(R.id.et_password_login).getVisibility());
        assertEquals(View.VISIBLE, view.findViewById(R.id.btn_login).getVisibility());
    }
}
