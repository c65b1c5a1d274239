/*
 * Editor screen that builds a message template from a topic field and a rich-text body, saves it
 * locally, runs a full sync and then closes with RESULT_OK. Saving validates the topic first and
 * then the body, stamps the entity with the current user and time, and looks for duplicates. If it
 * finds any, the user must confirm a replace. Both save paths end in saveMessageTemplateCallback,
 * which starts the sync, and syncCallback then either closes the screen or shows a server error.
 * The progress dialog shown before saving stays up until one of these callbacks hides it.
 */
package com.renvirix.ui.activities;

import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.EditText;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;

import com.renvirix.R;
import com.renvirix.common.extension.ViewExtenstionsKt;
import com.renvirix.data.entities.MessageTemplates;
import com.renvirix.data.entities.Users;
import com.renvirix.data.facades.PersistenceFacade;
import com.renvirix.data.facades.RemoteFacade;
import com.renvirix.richeditor.editor.RichEditor;
import com.renvirix.richeditor.toolbar.TextEditControls;
import com.renvirix.settings.SettingsFacade;
import com.renvirix.utils.DialogUtils;
import com.google.common.util.concurrent.FutureCallback;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

import java.util.Date;
import java.util.List;

import javax.inject.Inject;

import kotlin.Unit;

@EActivity(R.layout.activity_add_new_message_template)
public class AddNewMessageTemplateActivity extends ToolbarActivity {

    @ViewById(R.id.re_message)
    protected RichEditor reMessage;

    @ViewById(R.id.tec_controls)
    protected TextEditControls tecControls;

    @ViewById(R.id.message_topic)
    protected EditText etTopic;

    @Inject
    protected RemoteFacade remoteFacade;

    @Inject
    protected PersistenceFacade persistenceFacade;

    @Inject
    protected SettingsFacade settingsFacade;

    @AfterViews
    protected void init() {
        // Binds the formatting toolbar to this editor so its buttons act on the body text.
        tecControls.setRichEditor(reMessage);
        // The formatting controls show only while the keyboard is visible and the body editor has
        // focus; the null check guards the listener when it fires without the views.
        ViewExtenstionsKt.addOnKeyBoardVisibilityChange(tecControls.getRootView(), visible -> {
            if (tecControls != null && reMessage != null) {
                ViewExtenstionsKt.visibleOrGone(tecControls, visible && reMessage.hasFocus());
            }
            return Unit.INSTANCE;
        });
        // A focus change alone also toggles the controls, so they hide when focus moves to the
        // topic field.
        reMessage.setOnFocusChangeListener((v, hasFocus) -> ViewExtenstionsKt.visibleOrGone(tecControls, hasFocus));
        // Enables the context menu on the editor.
        registerForContextMenu(reMessage);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_add_new_message_template, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int menuItemId = item.getItemId();
        // Save consumes the menu event; any other item goes to the superclass.
        if (menuItemId == R.id.action_save) {
            saveMessageTemplate();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onToolbarCreated(ActionBar supportActionBar) {
        final Toolbar toolbar = findViewById(R.id.nc_toolbar);
        toolbar.setNavigationOnClickListener(v -> {
            onBackPressed();
        });
        // Shows a close icon in place of the usual up arrow.
        supportActionBar.setHomeAsUpIndicator(R.drawable.ic_close_new);
        supportActionBar.setTitle(R.string.new_template);
    }

    private void saveMessageTemplate() {
        // Topic is checked before body, so when both are empty only the topic error is shown.
        if (TextUtils.isEmpty(etTopic.getText())) {
            DialogUtils.createAndShowDialog(AddNewMessageTemplateActivity.this,
                    getString(R.string.msg_error_message_topic),
                    getString(R.string.new_template));
        } else if (TextUtils.isEmpty(reMessage.getHtml())) {
            // An empty HTML string from the editor counts as missing content.
            DialogUtils.createAndShowDialog(AddNewMessageTemplateActivity.this,
                    getString(R.string.msg_error_message_content),
                    getString(R.string.new_template));
        } else {
            // The current user must be available; the same id is recorded as both creator and last
            // updater.
            final Users user = settingsFacade.getUser();

            final MessageTemplates messageTemplate = new MessageTemplates();
            messageTemplate.setContent(reMessage.getHtml());
            messageTemplate.setTopic(etTopic.getText().toString());
            // Two separate Date objects are created, so creation and update times can differ by a
            // millisecond.
            messageTemplate.setCreatedAt(new Date());
            messageTemplate.setUpdatedAt(new Date());
            messageTemplate.setCreatedBy(user.getId());
            messageTemplate.setUpdatedBy(user.getId());
            messageTemplate.setActive(true);

            // If matching templates exist, the user may replace one. Only the first duplicate is
            // removed after the new template is saved; any others stay.
            final List<MessageTemplates> duplicateMessageTemplates = persistenceFacade.findDuplicatesForMessageTemplate(messageTemplate);

            if (!duplicateMessageTemplates.isEmpty()) {
                DialogUtils.createAndShowDialog(AddNewMessageTemplateActivity.this,
                        getString(R.string.new_template),
                        getString(R.string.replace_message_template),
                        R.string.replace,
                        R.string.cancel,
                        new DialogUtils.YesNoListener() {
                            @Override
                            public boolean onPositiveButtonClick() {
                                // The progress dialog is shown only after the user confirms
                                // replacing.
                                DialogUtils.showProgressDialog(getSupportFragmentManager());
                                // The old template is removed only after the new one is saved.
                                persistenceFacade.saveMessageTemplate(messageTemplate, new FutureCallback<MessageTemplates>() {
                                    @Override
                                    public void onSuccess(final MessageTemplates result) {
                                        // The id is taken from the first entry of the duplicate
                                        // list that was found before the dialog opened.
                                        persistenceFacade.removeMessageTemplate(duplicateMessageTemplates.get(0).getId());
                                        saveMessageTemplateCallback.onSuccess(result);
                                    }

                                    @Override
                                    public void onFailure(Throwable t) {
                                        // Delegates to the shared callback, which hides the
                                        // progress dialog and reports the error.
                                        saveMessageTemplateCallback.onFailure(t);
                                    }
                                });
                                return true;
                            }

                            @Override
                            public boolean onNegativeButtonClick() {
                                // Cancel saves nothing; no progress dialog has been shown at this
                                // point.
                                return true;
                            }
                        });
            } else {
                DialogUtils.showProgressDialog(getSupportFragmentManager());
                // No duplicates, so the template is saved directly with no confirmation.
                persistenceFacade.saveMessageTemplate(messageTemplate, saveMessageTemplateCallback);
            }
        }
    }

    /**
     * Receives the result of the sync started after a successful local save.
     */
    private final RemoteFacade.Listener<Void> syncCallback = new RemoteFacade.Listener<Void>() {

        @Override
        public void onSuccess(Void value) {
            // On success the progress dialog is hidden and the screen closes with RESULT_OK.
            DialogUtils.hideProgressDialog(getSupportFragmentManager());
            setResult(RESULT_OK);
            finish();
        }

        @Override
        public void onFailed(Throwable exception) {
            // Failure handling is posted to the UI thread because it touches dialogs.
            runOnUiThread(() -> {
                DialogUtils.hideProgressDialog(getSupportFragmentManager());
                DialogUtils.createAndShowDialog(AddNewMessageTemplateActivity.this,
                        getString(R.string.server_error_message),
                        getString(R.string.new_template));
            });
        }
    };

    private final FutureCallback<MessageTemplates> saveMessageTemplateCallback = new FutureCallback<MessageTemplates>() {
        @Override
        public void onSuccess(final MessageTemplates result) {
            // The progress dialog stays visible; it is hidden when syncCallback reports success or
            // failure.
            remoteFacade.syncAllResolvingConflicts(syncCallback);
        }

        @Override
        public void onFailure(Throwable t) {
            DialogUtils.hideProgressDialog(getSupportFragmentManager());
            // If the base class handling accepts the error, the generic server error dialog is
            // skipped.
            if (onHandleError(t)) {
                return;
            }
            DialogUtils.createAndShowDialog(AddNewMessageTemplateActivity.this,
                    getString(R.string.server_error_message),
                    getString(R.string.new_template));
        }
    };
}
