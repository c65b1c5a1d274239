/*
 * Lists who chose one survey option. The messageId and optionId extras drive a loader, and its
 * results become one inflated row per answer inside surveyOptionResult, under a toolbar titled
 * with the option text. A progress dialog is shown before the loader starts, hidden when data
 * arrives and dismissed when the activity is destroyed.
 */
package com.renvirix.ui.activities;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.loader.app.LoaderManager;
import androidx.loader.content.Loader;

import com.renvirix.R;
import com.renvirix.data.entities.MessageSurveyOptionAnswers;
import com.renvirix.data.enums.OrganizationEmployeesType;
import com.renvirix.data.enums.OrganizationParticipantsType;
import com.renvirix.data.facades.PersistenceFacade;
import com.renvirix.data.helpers.StringsHelper;
import com.renvirix.data.loaders.MessageSurveyOptionAnswersLoader;
import com.renvirix.settings.SettingsFacade;
import com.renvirix.utils.DateTimeUtils;
import com.renvirix.utils.DialogUtils;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.ViewById;

import java.util.List;

@EActivity(R.layout.activity_message_survey_option_answers)
public class MessageSurveyOptionAnswersActivity extends ToolbarActivity implements
        LoaderManager.LoaderCallbacks<List<MessageSurveyOptionAnswers>> {

    @ViewById(R.id.surveyOptionResult)
    protected ViewGroup surveyOptionResult;

    @Extra
    protected String messageId;

    @Extra
    protected String optionId;

    @Extra
    protected String optionText;

    @Bean
    protected PersistenceFacade persistenceFacade;

    @Bean
    protected SettingsFacade settingsFacade;
    private ProgressDialog progressDialog;

    @AfterViews
    void init() {
        // The dialog must exist before initLoader, since onLoadFinished calls hide on it.
        progressDialog = DialogUtils.getProgressDialog(this);
        progressDialog.show();

        // initLoader reuses an existing loader with id 0, so a recreated activity receives that
        // loader's results again rather than starting a new query.
        LoaderManager.getInstance(this).initLoader(0, null, this);
    }

    @Override
    protected void onToolbarCreated(ActionBar actionBar) {
        super.onToolbarCreated(actionBar);
        actionBar.setTitle(optionText);
        ((Toolbar) findViewById(R.id.nc_toolbar)).setNavigationOnClickListener(view -> onBackPressed());
    }

    @Override
    protected void onDestroy() {
        // Dismissing here removes the dialog window before the activity is destroyed. The null
        // check covers destruction before init has run.
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
        super.onDestroy();
    }

    @NonNull
    @Override
    public Loader<List<MessageSurveyOptionAnswers>> onCreateLoader(int id, Bundle args) {
        return new MessageSurveyOptionAnswersLoader(this, messageId, optionId);
    }

    @Override
    public void onLoadFinished(@NonNull Loader<List<MessageSurveyOptionAnswers>> loader, List<MessageSurveyOptionAnswers> data) {
        progressDialog.hide();
        updateUI(data);
    }

    @Override
    public void onLoaderReset(@NonNull Loader<List<MessageSurveyOptionAnswers>> loader) {
    }

    private void updateUI(List<MessageSurveyOptionAnswers> messageSurveyOptionAnswers) {
        // With no answers, surveyOptionResult is left untouched, with whatever visibility the
        // layout gives it.
        if (messageSurveyOptionAnswers.isEmpty()) {
            return;
        }

        OrganizationParticipantsType organizationParticipantsType = settingsFacade.getOrganizationParticipantsType();
        OrganizationEmployeesType organizationEmployeesType = settingsFacade.getOrganizationEmployeesType();

        LayoutInflater inflater = LayoutInflater.from(this);
        for (int i = 0; i < messageSurveyOptionAnswers.size(); i++) {
            MessageSurveyOptionAnswers pupilAnswers = messageSurveyOptionAnswers.get(i);

            // Inflating with attachToRoot false uses the container only for layout parameters. The
            // row is attached by the addView below.
            ViewGroup child = (ViewGroup) inflater.inflate(R.layout.layout_survey_option_parent_answered, surveyOptionResult, false);

            TextView textView = child.findViewById(R.id.parent);
            TextView parent_date = child.findViewById(R.id.answered_by_parent_with_date);

            // The row title combines the organisation's employee and participant types with the
            // pupil name through the recipient_parents string.
            textView.setText(StringsHelper.getString(this,
                    R.string.recipient_parents,
                    organizationEmployeesType,
                    organizationParticipantsType,
                    pupilAnswers.getPupilName()));
            // The second line names who answered and when, formatted as day.month.year followed by
            // the hour and minute on a 24-hour clock.
            parent_date.setText(getString(R.string.survey_answered_by,
                    pupilAnswers.getCreatorFullName(),
                    DateTimeUtils.getFormattedDate(pupilAnswers.getCreatedAt(), "dd.MM.yyyy, HH:mm")));

            // the last entry drops its trailing divider
            if (i == messageSurveyOptionAnswers.size() - 1) {
                // The divider is taken to be the row's last child. With a single answer, index 0
                // is also the last index, so that row loses its divider too.
                child.removeViewAt(child.getChildCount() - 1);
            }
            surveyOptionResult.addView(child);
        }

        // The container is only made visible after at least one row was added.
        surveyOptionResult.setVisibility(View.VISIBLE);
    }
}
