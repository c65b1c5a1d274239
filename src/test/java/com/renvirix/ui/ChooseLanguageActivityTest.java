package com.renvirix.ui;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.ListView;

import com.renvirix.R;
import com.renvirix.data.enums.Languages;
import com.renvirix.ui.activities.ChooseLanguageActivity;
import com.renvirix.ui.activities.ChooseLanguageActivity_;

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
import org.robolectric.shadows.ShadowActivity;

import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
@Config(application = SchoolFoxApplication_.class)
public class ChooseLanguageActivityTest {

    // Each test's Application starts Koin again.
    @After
    public void stopKoinOfTheApp() {
        GlobalContext.INSTANCE.stopKoin();
        WorkManagerImpl.setDelegate(null);
    }

    @Test
    public void tappedLanguageGoesBackAsItsTitle() {
        Intent intent = ChooseLanguageActivity_.intent(RuntimeEnvironment.getApplication())
                .appLanguage(true)
                .selectedLangCode("de")
                .languages(new ArrayList<>(Languages.app))
                .get();
        ChooseLanguageActivity_ activity = Robolectric.buildActivity(ChooseLanguageActivity_.class, intent).setup().get();

        ListView languagesList = activity.findViewById(R.id.languages_list);
        int english = Languages.app.indexOf(Languages.ENGLISH);
        languagesList.performItemClick(null, english, english);

        ShadowActivity shadow = shadowOf(activity);
        assertEquals(Activity.RESULT_OK, shadow.getResultCode());
        assertEquals(Languages.ENGLISH.getTitle(activity, true),
                shadow.getResultIntent().getStringExtra(ChooseLanguageActivity.EXTRA_PROFILE_LANGUAGE_TITLE));
    }
}
