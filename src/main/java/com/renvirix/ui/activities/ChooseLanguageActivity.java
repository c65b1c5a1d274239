/*
 * Builds a checkable language list from the languages extra, marking the entry whose code equals
 * selectedLangCode. The appLanguage flag is passed to each title lookup. A tap checks that row,
 * returns its title with RESULT_OK and closes the screen.
 */
package com.renvirix.ui.activities;

import android.content.Intent;
import android.widget.ListView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;

import com.renvirix.R;
import com.renvirix.data.enums.Languages;
import com.renvirix.ui.adapters.FilterListViewAdapter;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.ViewById;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists the languages passed in EXTRA_LANGUAGES, with selectedLangCode checked. The tapped
 * language goes back as its title in EXTRA_PROFILE_LANGUAGE_TITLE; app languages are named in
 * their own language.
 */
@EActivity(R.layout.activity_lang_filter)
public class ChooseLanguageActivity extends ToolbarActivity {

    public static final String EXTRA_LANGUAGES = "EXTRA_LANGUAGES";
    public static final String EXTRA_PROFILE_LANGUAGE_TITLE = "EXTRA_PROFILE_LANGUAGE_TITLE";

    @ViewById
    protected ListView languagesList;

    @Extra
    protected boolean appLanguage;

    @Extra
    protected String selectedLangCode;

    @Extra(EXTRA_LANGUAGES)
    protected List<Languages> languages;

    @AfterViews
    void init() {
        List<FilterListViewAdapter.FilterItem> items = new ArrayList<>();
        // Stays -1 when no language matches, for example when selectedLangCode is null, so no row
        // starts checked.
        int selectedPosition = -1;
        // languages must be in the intent; a missing extra leaves it null and this loop throws.
        for (Languages language : languages) {
            // Equality is checked on the code, but only the title is returned, so the caller must
            // map the title back itself.
            boolean isSelected = language.getCode(this).equals(selectedLangCode);
            if (isSelected) {
                // Taken before the add, so it is the index the item is about to get: with
                // languages A, B, C and B selected it becomes 1.
                selectedPosition = items.size();
            }
            items.add(new FilterListViewAdapter.FilterItem(language.getTitle(this, appLanguage), isSelected));
        }
        FilterListViewAdapter adapter = new FilterListViewAdapter(this, items, selectedPosition);
        languagesList.setAdapter(adapter);
        languagesList.setOnItemClickListener((parent, view, position, id) -> {
            // The row is checked before finish so the choice shows for the moment the screen
            // closes.
            adapter.checkItem(position);
            // Returns the title as shown, which depends on appLanguage, not the language code.
            setResult(RESULT_OK, new Intent().putExtra(EXTRA_PROFILE_LANGUAGE_TITLE, adapter.getFilterItem(position).title));
            finish();
        });
    }

    @Override
    protected void onToolbarCreated(ActionBar actionBar) {
        super.onToolbarCreated(actionBar);
        ((Toolbar) findViewById(R.id.nc_toolbar)).setNavigationOnClickListener(view -> onBackPressed());
    }
}
