// Stand-in for com.akexorcist.localizationactivity.ui.LocalizationActivity (akexorcist localization, not on Maven Central).
package com.akexorcist.localizationactivity.ui;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;

import androidx.annotation.LayoutRes;
import androidx.appcompat.app.AppCompatActivity;

import java.util.Locale;

/** Applies the language chosen with setLanguage (kept in shared preferences) to every activity built on it. */
public class LocalizationActivity extends AppCompatActivity {

    private static final String PREFERENCES = "localization_activity";
    private static final String KEY_LANGUAGE = "language";

    public LocalizationActivity() {
        super();
    }

    public LocalizationActivity(@LayoutRes int contentLayoutId) {
        super(contentLayoutId);
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        Locale locale = storedLocale(newBase);
        Locale.setDefault(locale);
        Configuration configuration = new Configuration(newBase.getResources().getConfiguration());
        configuration.setLocale(locale);
        super.attachBaseContext(newBase.createConfigurationContext(configuration));
    }

    public Locale getCurrentLanguage() {
        return storedLocale(this);
    }

    /** Stores the language and recreates the activity when it differs from the current one. */
    public void setLanguage(String language) {
        Locale locale = new Locale(language);
        if (locale.equals(getCurrentLanguage())) {
            return;
        }
        preferences(this).edit().putString(KEY_LANGUAGE, locale.toLanguageTag()).apply();
        recreate();
    }

    private static Locale storedLocale(Context context) {
        String tag = preferences(context).getString(KEY_LANGUAGE, null);
        return tag == null ? Locale.getDefault() : Locale.forLanguageTag(tag);
    }

    private static SharedPreferences preferences(Context context) {
        return context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE);
    }
}
