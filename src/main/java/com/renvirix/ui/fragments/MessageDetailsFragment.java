/*
 * Shows one message in detail and drives every action on it: signing (optionally with a drawn
 * signature and an attendance answer), marking done or to-do, translating, browsing attachments
 * and editing. The MessagesInfo handed in at creation is rendered by init, which builds the views
 * once and then calls updateUI. updateUI, updateDates and updateViews redraw from that object, and
 * a loader fetches attachment files and writes them back into it. A successful signature reloads
 * the message through restartLoader, which swaps in fresh data via setNewMessagesInfo and then
 * runs the success and rating dialogs before onSignedMessage. The isEditMode flag is the shared
 * switch that the views, the options menu and the date pickers read, and updateMessage gathers
 * inline edits into a cloned message for the notes screen.
 */
package com.renvirix.ui.fragments;

import static com.renvirix.common.extension.DateExtensionsKt.toDDMMYY;
import static com.renvirix.common.extension.DateExtensionsKt.toDDMMYY_COMMA_HHMM;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.method.ArrowKeyMovementMethod;
import android.text.method.LinkMovementMethod;
import android.text.util.Linkify;
import android.util.Log;
import android.view.ContextMenu;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.inputmethod.InputMethodManager;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Spinner;
import android.widget.TableRow;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.Group;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentManager;
import androidx.loader.app.LoaderManager;
import androidx.loader.content.Loader;
import androidx.viewpager.widget.ViewPager;

import com.renvirix.R;
import com.renvirix.app.SchoolFoxApplication;
import com.renvirix.data.MessageChange;
import com.renvirix.data.SignMessageCallback;
import com.renvirix.data.entities.AttachmentFile;
import com.renvirix.data.entities.Messages;
import com.renvirix.data.entities.MessagesInfo;
import com.renvirix.data.entities.SendMessageInfo;
import com.renvirix.data.entities.Users;
import com.renvirix.data.enums.AbsenceReason;
import com.renvirix.data.enums.MessageTemplate;
import com.renvirix.data.enums.MessageTypeKt;
import com.renvirix.data.enums.OrganizationEmployeesType;
import com.renvirix.data.enums.OrganizationParticipantsType;
import com.renvirix.data.enums.RecipientType;
import com.renvirix.data.enums.RoleType;
import com.renvirix.data.events.ReloadMessageEvent;
import com.renvirix.data.facades.RemoteFacade;
import com.renvirix.data.helpers.LinkTransformationMethod;
import com.renvirix.data.helpers.StringsHelper;
import com.renvirix.data.loaders.MessageDetailsFilesLoader;
import com.renvirix.data.loaders.MessageDetailsLoader;
import com.renvirix.presentation.model.messages.CurrencyPayment;
import com.renvirix.presentation.screen.message.creation.CreateMessageActivity;
import com.renvirix.presentation.screen.message.event.EditEventMessageActivity;
import com.renvirix.presentation.screen.userprofile.UserProfileActivity;
import com.renvirix.settings.Hint;
import com.renvirix.tracking.TrackingEvent;
import com.renvirix.ui.activities.AddAttachmentsActivity_;
import com.renvirix.ui.activities.AttachmentActivity_;
import com.renvirix.ui.activities.AttendanceActivity_;
import com.renvirix.ui.activities.MessageDetailsActivity;
import com.renvirix.ui.activities.MessageNotesActivity_;
import com.renvirix.presentation.screen.signaturepadactivity.SignaturePadActivity;
import com.renvirix.ui.activities.SignaturesActivity_;
import com.renvirix.ui.activities.ToolbarActivity;
import com.renvirix.ui.activities.hint.BaseShowHintActivity;
import com.renvirix.ui.activities.hint.HintMarkMessageAsDoneActivity;
import com.renvirix.ui.adapters.AbsenceReasonAdapter;
import com.renvirix.ui.adapters.AttachmentsAdapter;
import com.renvirix.ui.adapters.MessageChangesAdapter;
import com.renvirix.ui.dialogs.AppRatingDialog;
import com.renvirix.ui.dialogs.SignatureSuccessDialog;
import com.renvirix.ui.listeners.OnBackPressedListener;
import com.renvirix.ui.views.EditTextWithSelectionFix;
import com.renvirix.ui.views.NonScrollExpandableListView;
import com.renvirix.utils.DateTimeUtils;
import com.renvirix.utils.DialogUtils;
import com.renvirix.utils.FileUtils;
import com.renvirix.utils.ImagePicker;
import com.renvirix.utils.NetworkUtil;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.switchmaterial.SwitchMaterial;
import com.google.android.material.tabs.TabLayout;
import com.google.common.util.concurrent.FutureCallback;
import com.viewpagerindicator.CirclePageIndicator;

import java.io.File;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.CheckedChange;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.FragmentArg;
import org.androidannotations.annotations.ViewById;
import org.json.JSONException;
import org.json.JSONObject;

@EFragment(R.layout.fragment_message_details)
public class MessageDetailsFragment extends BaseMessageFragment implements OnBackPressedListener {
    public static final String TAG = MessageDetailsFragment.class.getSimpleName();
    /**
     * Request code for the notes screen that updateMessage starts as the last step of an inline
     * edit. These three codes share onActivityResult's switch with the two editor request codes,
     * so all five must stay distinct.
     */
    public static final int REQUEST_CODE_NOTES = 100;
    private static final int REQUEST_CODE_SIGNATURE_PAD = 101;
    private static final int REQUEST_CODE_ATTACHMENTS = 102;

    /**
     * The message being shown. init dereferences it straight away, so it must be set before the
     * views are bound; setNewMessagesInfo replaces it after every reload.
     */
    @FragmentArg
    protected MessagesInfo messagesInfo;
    @FragmentArg
    protected String schoolId;
    @FragmentArg
    protected String pupilId;
    /**
     * Passed to MessageDetailsLoader when the message is reloaded. The sign callback sets it to
     * true before reloading and every finished reload sets it back to false, so it stays false
     * until the next signature.
     */
    @FragmentArg
    protected boolean withSync;
    /**
     * When true, every run of updateUI starts the attendance screen.
     */
    @FragmentArg
    protected boolean needOpenAttendanceList;
    @FragmentArg
    protected boolean isMessageSent;

    protected boolean needDisplayToast = true;

    @ViewById(R.id.attachment_list)
    protected ViewPager attachmentList;
    @ViewById(R.id.indicator)
    protected CirclePageIndicator pageIndicator;

    @ViewById(R.id.changesList)
    protected NonScrollExpandableListView changesList;
    @ViewById(R.id.tv_attachments_count)
    protected
    AppCompatTextView tvAttachmentsCount;

    /**
     * Editable copy of the body, visible only in edit mode. Outside edit mode tvContent shows the
     * read-only, linkified body, and updateViews copies tvContent's text into this field whenever
     * the mode is applied.
     */
    @ViewById(R.id.contentEdit)
    protected EditTextWithSelectionFix contentEdit;
    @ViewById
    protected EditText topic;
    @ViewById(R.id.subject)
    protected EditText subjectView;
    @ViewById(R.id.tvContent)
    protected TextView tvContent;
    @ViewById
    protected TextView tvFromUser;

    @ViewById(R.id.signMessageBtn)
    protected Button signMessageBtn;

    @ViewById(R.id.llContainerBottom)
    protected LinearLayout llContainerBottom;

    @ViewById(R.id.tvDate)
    protected TextView tvDate;
    @ViewById(R.id.dueDate)
    protected TextView dueDate;
    @ViewById(R.id.dueDateLabel)
    protected TextView dueDateLabel;
    @ViewById(R.id.attachments)
    protected TextView tvAttachments;

    @ViewById(R.id.subject_row)
    protected TableRow subjectRow;

    @ViewById(R.id.tlTabs)
    protected TabLayout tlTabs;

    @ViewById(R.id.dueRow)
    protected TableRow dueRow;
    @ViewById(R.id.tv_sent_to)
    protected TextView tvSentTo;

    @ViewById(R.id.attachmentsLayout)
    protected ViewGroup attachmentsLayout;

    @ViewById(R.id.pbAttachments)
    protected ProgressBar attachmentsProgress;

    @ViewById(R.id.btn_video_lesson)
    protected
    Button btnYourVideoLesson;

    @ViewById(R.id.group_event)
    protected Group groupEventBox;
    @ViewById(R.id.iv_event)
    protected ImageView ivEvent;
    @ViewById(R.id.tv_start_event)
    protected TextView tvStartEvent;
    @ViewById(R.id.tv_end_event)
    protected TextView tvEndEvent;
    @ViewById(R.id.absence_reason)
    protected TextView tvAbsenceReason;
    @ViewById(R.id.ll_change_list)
    LinearLayout llChangeList;


    @Bean
    protected RemoteFacade remoteFacade;

    /**
     * True only while the message is edited in place on this screen, which is offered for
     * templates other than event, survey and payment. updateViews, onPrepareOptionsMenu,
     * updateAttachments, the event-box rule in updateUI and onDateClicked all branch on it.
     * showPreviousScreen is the only place that sets it back to false.
     */
    protected boolean isEditMode;

    /**
     * Labels for the sign button's context menu. onCreateContextMenu reads indexes 0, 1 and 2, so
     * it must hold at least three entries before that menu can open.
     */
    protected String[] attendanceList;
    /**
     * Attendance answer picked in the context menu: true for item 0, false for item 1.
     * signMessage, signSignatureMessage and updateAttendance all send it, together with
     * needAttendance, so a signature that asks no attendance still carries whatever value it
     * holds, false until an answer is picked.
     */
    protected boolean selectedAttendance;

    /**
     * Created in init and shared by every remote call here; each use checks it for null first.
     */
    private ProgressDialog progressDialog;

    /**
     * Notified from the tab listener when a tab change is allowed. While it is null, tab changes
     * only switch tabs.
     */
    private MessageDetailsActivity.MessageDetailsLayoutListener listener;

    /**
     * Loader ids: 0 reloads the whole MessagesInfo in restartLoader, 1 fetches attachment files.
     * restartLoader with an id already in use replaces the loader registered under that id.
     */
    private static final int LOADER_MESSAGE_INFO_ID = 0;
    private static final int LOADER_MESSAGE_FILES_ID = 1;

    /**
     * Set once showHintIfNeeded schedules the mark-as-done hint. onSignedMessage then leaves the
     * first tab selected instead of jumping to the second.
     */
    private boolean needShowHint = false;

    @ViewById
    protected Spinner spAbsenceReason;
    @ViewById(R.id.switch_absence_all_day)
    protected SwitchMaterial switchAbsenceAllDay;
    @ViewById
    protected LinearLayout vgAbsenceReason;
    @ViewById(R.id.cv_payment)
    protected CardView cvPayment;
    @ViewById(R.id.tv_amount_per_pupil)
    protected AppCompatTextView tvAmountPerPupil;
    @ViewById(R.id.tv_payment_value)
    protected AppCompatTextView tvPaymentValue;
    @ViewById
    protected Group vgAbsenceAllDay;
    @ViewById(R.id.tv_is_signed_by)
    protected AppCompatTextView tvIsSignedBy;
    @ViewById(R.id.translation_group)
    protected Group translateLayout;
    /**
     * Translated copy of the message while a translation is shown, otherwise null.
     * updateTopicAndContent prefers it over the original, and a second tap on the translate menu
     * item clears it.
     */
    protected Messages translatedMessage;

    /**
     * Date-only pattern with two-digit day, month and year separated by dots. onDateClicked uses
     * it for the due-date row when the all-day switch hides the time.
     */
    private static final String DATE_FORMAT = "dd.MM.yy";

    private final SimpleDateFormat dateFormatter = new SimpleDateFormat(DATE_FORMAT, Locale.getDefault());

    /**
     * Holds the attachment list the pager shows. It is created in init only after the null-message
     * check, and updateAttachments, the attachment viewer, the add-attachments screen and
     * updateMessage all read the same list from it.
     */
    private AttachmentsAdapter attachmentsAdapter;

    /**
     * Editable absence range. updateUI loads it from the message for absence templates, the date
     * picker overwrites either end, and the all-day helpers, editMessageClicked and updateMessage
     * read it back.
     */
    private Date startDate;
    private Date endDate;

    /**
     * Shared result handler for signMessage, signSignatureMessage and updateAttendance.
     */
    private final SignMessageCallback callback = new SignMessageCallback() {
        @Override
        public void onSigned(boolean attendance) {
            // Makes the MessageDetailsLoader created by restartLoader run with withSync true.
            withSync = true;
            Messages messages = messagesInfo.getMessage();
            // The stored signature image for this message is deleted on success and on error
            // alike.
            FileUtils.deleteSignatureMessage(getContext(), messages.getId());

            MessageTemplate messageTemplate = MessageTemplate.getMessageTemplateByName(getContext(), messages.getMessageType());

            // Decides whether the second tab opens after signing: always for events and surveys,
            // for payments only while the payment is still open, never for other templates.
            boolean needToOpenDetails = false;
            if (messageTemplate == MessageTemplate.EVENT || messageTemplate == MessageTemplate.SURVEY) {
                needToOpenDetails = true;
            } else if (messageTemplate == MessageTemplate.PAYMENT && !messages.isPaymentClosed()) {
                needToOpenDetails = true;
            }

            // The attendance flag reported by the remote layer is passed on; when it is true the
            // reload skips the success dialog and the tab switch.
            restartLoader(attendance, needToOpenDetails);
        }

        @Override
        public void onError(Throwable throwable) {
            FileUtils.deleteSignatureMessage(getContext(), messagesInfo.getMessage().getId());

            hideProgressDialog();

            // The base class gets the first chance at the error; when it reports that it handled
            // it, no dialog is shown here. The progress dialog is hidden either way.
            if (onHandleError(throwable)) {
                return;
            }

            final String errorMessage = throwable.getMessage();
            // Maps the error text to a user message: empty text gives the generic server error,
            // text containing the not-found marker gives the not-found alert, text containing the
            // message-update marker gives the validation alert, and anything else the generic
            // error. The raw server text itself is never shown.
            String message = !TextUtils.isEmpty(errorMessage) ? (errorMessage.contains(getString(R.string.error_not_found)) ? getString(R.string.error_alert_not_found) :
                    (errorMessage.contains(getString(R.string.error_message_update)) ? getString(R.string.error_alert_validation_error) :
                            getString(R.string.server_error_message))) : getString(R.string.server_error_message);
            DialogUtils.createAndShowDialog(getActivity(), message, getString(R.string.msg_update_message));
        }
    };
    /**
     * Result handler for mark-done and mark-to-do alike; success hands off to doneMessageInUI,
     * which closes the screen.
     */
    private final FutureCallback<RemoteFacade.MessageDoneResult> doneMessageCallback = new FutureCallback<RemoteFacade.MessageDoneResult>() {
        @Override
        public void onSuccess(RemoteFacade.MessageDoneResult result) {
            doneMessageInUI(result);
        }

        @Override
        public void onFailure(final Throwable t) {
            hideProgressDialog();

            if (MessageDetailsFragment.this.onHandleError(t)) {
                return;
            }

            final String errorMessage = t.getMessage();
            // Same mapping as the sign callback's onError, with the empty check written first:
            // empty text and unrecognised text both give the generic server error.
            String message = TextUtils.isEmpty(errorMessage) ? getString(R.string.server_error_message) : (errorMessage.contains(getString(R.string.error_not_found)) ? getString(R.string.error_alert_not_found) : (errorMessage.contains(getString(R.string.error_message_update)) ? getString(R.string.error_alert_validation_error) : getString(R.string.server_error_message)));
            DialogUtils.createAndShowDialog(getActivity(), message, getString(R.string.msg_update_message));
        }
    };

    private final FutureCallback<Messages> translateMessageCallback = new FutureCallback<Messages>() {
        @Override
        public void onSuccess(Messages result) {
            // The reply can arrive after the fragment has been removed; without this guard the
            // view and activity calls below would fail.
            if (!isAdded()) {
                return;
            }
            // Stored before anything else because updateTopicAndContent and the menu rebuilt by
            // invalidateOptionsMenu both read translatedMessage.
            translatedMessage = result;
            updateTopicAndContent();
            getActivity().invalidateOptionsMenu();
            translateLayout.setVisibility(View.VISIBLE);
            hideProgressDialog();
        }

        @Override
        public void onFailure(final Throwable t) {
            hideProgressDialog();

            if (MessageDetailsFragment.this.onHandleError(t)) {
                return;
            }

            // Unlike the other callbacks, this one shows the server's own text unless it is empty
            // or contains the translate-error marker, in which case a fixed translation error
            // replaces it.
            String message = t.getMessage();
            if (TextUtils.isEmpty(message) || message.contains(getString(R.string.error_message_translate))) {
                message = getString(R.string.translate_message_error);
            }
            DialogUtils.createAndShowDialog(getActivity(), message, getString(R.string.error));
        }
    };

    /**
     * Redraws only the topic and the read-only body, preferring the translation; contentEdit is
     * left untouched. With neither a translation nor messagesInfo nothing changes.
     */
    private void updateTopicAndContent() {
        if (translatedMessage != null) {
            topic.setText(getTopic(translatedMessage));
            tvContent.setText(translatedMessage.getContent());
        } else if (messagesInfo != null) {
            Messages messages = messagesInfo.getMessage();
            topic.setText(getTopic(messages));
            tvContent.setText(messages.getContent());
        }
    }

    /**
     * Loader callbacks for attachment files. The message id is read from messagesInfo when the
     * loader is created, so a restart after setNewMessagesInfo fetches the files of the new
     * message.
     */
    LoaderManager.LoaderCallbacks<List<AttachmentFile>> updateMessageFilesCallback = new LoaderManager.LoaderCallbacks<List<AttachmentFile>>() {
        @Override
        public Loader<List<AttachmentFile>> onCreateLoader(int id, Bundle args) {
            return new MessageDetailsFilesLoader(getActivity(), messagesInfo.getMessage().getId());
        }

        @Override
        public void onLoadFinished(Loader<List<AttachmentFile>> loader, List<AttachmentFile> data) {
            // The loader is destroyed before anything else so its result is handled once;
            // LoaderManager would otherwise deliver the cached list again when the fragment is
            // re-attached. This happens even when the fragment is detached, so a late result is
            // dropped.
            LoaderManager.getInstance(MessageDetailsFragment.this).destroyLoader(loader.getId());

            if (!isAdded()) {
                return;
            }

            attachmentsProgress.setVisibility(View.GONE);

            // An empty list while offline is treated as a failed fetch: a toast, the attachment
            // section hidden and a white background. An empty list while online goes through
            // updateAttachments instead, which outside edit mode hides the section without a
            // toast.
            if (data.isEmpty() && !NetworkUtil.isConnected(getContext())) {
                Toast.makeText(getContext(), getString(R.string.server_error_message), Toast.LENGTH_SHORT).show();
                attachmentsLayout.setVisibility(View.GONE);
                llContainerBottom.setBackgroundColor(getResources().getColor(R.color.colorBasicWhite));
            } else {
                // Writing the list back into messagesInfo lets later reads of it see the fetched
                // files.
                messagesInfo.setFiles(data);
                updateAttachments(messagesInfo.getFiles());
            }
        }

        @Override
        public void onLoaderReset(Loader<List<AttachmentFile>> loader) {

        }
    };

    protected void showSignErrorDialog(String message) {
        DialogUtils.createAndShowDialog(getActivity(), message, getString(R.string.msg_sign_dialog_title));
    }

    /**
     * Builds through the generated builder and then assigns the arguments as plain fields.
     * isMessageSent is not set on this path and stays false.
     */
    public static MessageDetailsFragment getInstance(MessagesInfo messagesInfo, String schoolId, String pupilId, boolean withSync, boolean needOpenAttendanceList) {
        MessageDetailsFragment f = MessageDetailsFragment_.builder().build();

        f.messagesInfo = messagesInfo;
        f.schoolId = schoolId;
        f.pupilId = pupilId;
        f.withSync = withSync;
        f.needOpenAttendanceList = needOpenAttendanceList;

        return f;
    }

    /**
     * Runs once the generated subclass has bound all views. The base class sets up first, and the
     * progress dialog and toolbar navigation exist even when the info has no message. Everything
     * from the tabs onward, including attachmentsAdapter, is built only when a message is present,
     * and updateUI runs last so every view it fills already has its adapter and listeners.
     */
    @AfterViews
    @Override
    protected void init() {
        super.init();

        progressDialog = DialogUtils.getProgressDialog(getActivity());

        Toolbar toolbar = requireActivity().findViewById(R.id.nc_toolbar);
        // The toolbar's navigation icon is routed to the activity's onBackPressed, checked for a
        // null activity because the click can come after detachment.
        toolbar.setNavigationOnClickListener(v -> {
            Activity activity = getActivity();
            if (activity != null) {
                activity.onBackPressed();
            }
        });

        Messages message = messagesInfo.getMessage();

        // With no message, init stops here: no tabs, adapters or listeners are set up and updateUI
        // is not called.
        if (message == null) return;

        ((ToolbarActivity) requireActivity()).setTitle(getTopic(message));

        // Selectable text on the read-only body is turned on only for API levels above 23 (M).
        tvContent.setTextIsSelectable(Build.VERSION.SDK_INT > Build.VERSION_CODES.M);
        contentEdit.setTextIsSelectable(true);

        // Tapping the body editor pulls up the soft keyboard only in edit mode. Returning false
        // leaves the touch to the EditText itself, so cursor placement and selection still work.
        contentEdit.setOnTouchListener((v, event) -> {
            if (isEditMode) {
                InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                if (imm != null) {
                    contentEdit.requestFocus();
                    imm.showSoftInput(contentEdit, 0);
                }
            }
            return false;
        });

        // Tab 0 is always the message itself; updateUI relabels tab 1 for events, surveys,
        // payments or answers.
        tlTabs.addTab(tlTabs.newTab().setText(R.string.message));
        tlTabs.addTab(tlTabs.newTab().setText(R.string.answers));

        // Links are found in the text present at this moment. updateUI repeats these three steps
        // after each setText, because new text carries no link spans.
        Linkify.addLinks(tvContent, Linkify.WEB_URLS);
        tvContent.setTransformationMethod(new LinkTransformationMethod());
        tvContent.setMovementMethod(LinkMovementMethod.getInstance());

        // The editor gets arrow-key cursor movement rather than the link movement used by
        // tvContent.
        contentEdit.setMovementMethod(ArrowKeyMovementMethod.getInstance());

        // isParent and the template are captured once here. The tab listener keeps using these
        // values after a reload, while it reads signing and payment state from messagesInfo on
        // each selection.
        Context context = getActivity();
        boolean isParent = settingsFacade.isParent();
        MessageTemplate messageTemplate = MessageTemplate.getMessageTemplateByName(context, message.getMessageType());
        tlTabs.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Tab 1 is guarded: for a message that is neither owned nor signed, and for a
                // parent whose payment is closed but unpaid, selecting it snaps back to tab 0 and
                // shows why. While either condition holds, the listener is not called, not even
                // for tab 0; otherwise every selection reaches it.
                if (!messagesInfo.getMessage().isOwned() && !messagesInfo.getMessage().isSigned()) {
                    if (tab.getPosition() == 1) {
                        tlTabs.selectTab(tlTabs.getTabAt(0));
                        DialogUtils.createAndShowDialog(getActivity(), getString(R.string.please_sign), getString(R.string.sign_message));
                    }
                } else if (messageTemplate == MessageTemplate.PAYMENT && isParent && messagesInfo.getMessage().isPaymentClosed() && !messagesInfo.getMessage().isPaid()) {
                    if (tab.getPosition() == 1) {
                        tlTabs.selectTab(tlTabs.getTabAt(0));
                        DialogUtils.createAndShowDialog(getActivity(), getString(R.string.sender_has_closed_payment), "");
                    }
                } else if (listener != null) {
                    listener.onLayoutChangeRequest(MessageDetailsFragment.this);
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });

        // Attachment files are fetched only when the message says it has files; updateUI shows the
        // progress bar meanwhile.
        if (messagesInfo != null && messagesInfo.isHasFiles()) {
            LoaderManager.getInstance(this).restartLoader(LOADER_MESSAGE_FILES_ID, null, updateMessageFilesCallback);
        }
        // Opening an attachment launches the viewer with the whole list and the pager's current
        // page as the start position. The cast requires getAttachments to return an ArrayList.
        attachmentsAdapter = new AttachmentsAdapter(getChildFragmentManager(), file -> {
            if (!isAdded()) {
                return;
            }
            trackingClient.trackEvent(TrackingEvent.Action.OpenAttachment.INSTANCE);

            AttachmentActivity_.intent(getContext())
                    .attachmentList((ArrayList<AttachmentFile>) attachmentsAdapter.getAttachments())
                    .currentPosition(attachmentList.getCurrentItem())
                    .start();
        });

        // setCompoundDrawables draws with the bounds given here, so both icons are scaled to about
        // two thirds of their natural size. A 24 px icon gets bounds of 15 by 15: 24 × 0.665 =
        // 15.96 and 24 × 0.65 = 15.6, both truncated by the int cast.
        Drawable drawableAttachments = ContextCompat.getDrawable(requireContext(), R.drawable.ic_paperclip_new);
        drawableAttachments.setBounds(0, 0,
                (int) (drawableAttachments.getIntrinsicWidth() * 0.665), (int) (drawableAttachments.getIntrinsicHeight() * 0.65));
        tvAttachments.setCompoundDrawables(null, null, drawableAttachments, null);

        Drawable drawableCalendar = ContextCompat.getDrawable(requireContext(), R.drawable.ic_calendar_new);
        drawableCalendar.setBounds(0, 0,
                (int) (drawableCalendar.getIntrinsicWidth() * 0.665), (int) (drawableCalendar.getIntrinsicHeight() * 0.65));
        tvDate.setCompoundDrawables(null, null, drawableCalendar, null);

        // Equal padding on both sides with clipToPadding off lets neighbouring attachment pages
        // show at the edges, separated by the page margin.
        attachmentList.setPageMargin(getResources().getDimensionPixelSize(R.dimen.std_double_margin));
        attachmentList.setClipToPadding(false);
        attachmentList.setPadding(getResources().getDimensionPixelSize(R.dimen.std_double_margin), 0,
                getResources().getDimensionPixelSize(R.dimen.std_double_margin), 0);
        attachmentList.setAdapter(attachmentsAdapter);
        pageIndicator.setViewPager(attachmentList);
        // The prompt entry is appended after all reason titles, so it sits at the last spinner
        // position.
        List<String> list = AbsenceReason.getTitles(requireContext());
        list.add(requireContext().getString(R.string.please_choose));
        ArrayAdapter<String> adapter = new AbsenceReasonAdapter(requireContext(), list);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spAbsenceReason.setAdapter(adapter);

        // Fills every view from the message now that the tabs, pager and spinner exist.
        updateUI();
    }

    /**
     * Compares the topic field, the body editor and the due-date text with what the stored message
     * would show. A null due date counts as unchanged only while tvDate still shows the add-a-date
     * text. onBackPressed uses the result to decide whether to ask before discarding.
     */
    private boolean messageHasChanges(Messages messages) {
        boolean isTopicChanged = !topic.getText().toString().equals(getTopic(messages));
        boolean isContentChanged = !contentEdit.getText().toString().equals(messages.getContent());
        boolean isDueDateChanged = messages.getDueDate() != null ?
                !tvDate.getText().toString().equals(defaultDateFormatter.format(messages.getDueDate())) :
                !tvDate.getText().toString().equals(getString(R.string.add_a_date));
        return isTopicChanged || isContentChanged || isDueDateChanged;
    }

    /**
     * Leaves edit mode and redraws from the stored message, which drops every unsaved edit. It
     * then restores the screen title and the back arrow and hides the keyboard attached to
     * holder's window.
     */
    private void showPreviousScreen(final Activity activity, final View holder) {
        isEditMode = false;
        // Must follow the flag change, because showOldMessage redraws through updateUI and
        // updateViews, which both read isEditMode.
        showOldMessage();
        activity.invalidateOptionsMenu();
        final Messages message = messagesInfo.getMessage();
        if (message == null) {
            return;
        }

        ((ToolbarActivity) activity).setTitle(getTopic(message));
        ((ToolbarActivity) getActivity()).getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_left);
        if (holder != null) {
            InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(holder.getWindowToken(), 0);
        }
    }

    /**
     * Rebuilds the read-only screen. When the message has files, the pager is hidden behind a
     * progress bar and the file list is fetched again, replacing anything added while editing;
     * otherwise the adapter is reset to an empty list. The temporary attachment and resized-image
     * folders are deleted last.
     */
    private void showOldMessage() {
        updateUI();
        updateViews();
        if (messagesInfo.isHasFiles()) {
            attachmentList.setVisibility(View.INVISIBLE);
            pageIndicator.setVisibility(View.GONE);
            attachmentsLayout.setVisibility(View.VISIBLE);
            attachmentsProgress.setVisibility(View.VISIBLE);
            llContainerBottom.setBackgroundColor(getResources().getColor(R.color.colorBasicBrightBluishGrey));
            // show progress bar
            LoaderManager.getInstance(this).restartLoader(LOADER_MESSAGE_FILES_ID, null, updateMessageFilesCallback);
        } else {
            updateAttachments(new ArrayList<>());
        }
        //Not need to keep temp data anymore
        FileUtils.deleteRecursively(FileUtils.getTempFolder(requireContext()));
        FileUtils.deleteRecursively(ImagePicker.getTempResizedFolder(getContext()));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without this the host never calls onCreateOptionsMenu or onPrepareOptionsMenu for this
        // fragment.
        setHasOptionsMenu(true);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Cancelled or failed results from every screen started here are ignored.
        if (resultCode != Activity.RESULT_OK) {
            return;
        }

        switch (requestCode) {
            case REQUEST_CODE_SIGNATURE_PAD: {
                // The drawing was saved by the signature pad; signSignatureMessage uploads it from
                // the fixed path for this message id.
                showProgressDialog();
                signSignatureMessage();
                break;
            }

            case REQUEST_CODE_ATTACHMENTS: {
                // The add-attachments screen returns the full new list under the same extra key it
                // was started with, and that list replaces the adapter's.
                updateAttachments(data.getParcelableArrayListExtra("EXTRA_ATTACHMENTS"));
                break;
            }

            // CreateMessageActivity is used when editing surveys and payments, and
            // EditEventMessageActivity when editing events. The sticky event lets the message be
            // reloaded after this screen closes.
            case CreateMessageActivity.REQUEST_CODE:
            case EditEventMessageActivity.REQUEST_CODE: {
                if (messagesInfo != null && messagesInfo.getMessage() != null) {
                    SchoolFoxApplication.getEventBus().postSticky(new ReloadMessageEvent(messagesInfo.getMessage().getId()));
                }
                if (getActivity() != null) {
                    getActivity().finish();
                }
                break;
            }
        }
    }

    /**
     * Central redraw from messagesInfo. It returns when the fragment is detached, finishes the
     * activity when there is no info, and does nothing more for an info without a message.
     * Otherwise it fills the header, body, sender, subject, dates and recipient, then sets
     * payment, attachments, sign button, video button, change list, event box, absence controls,
     * the second tab's label and the signed-by line, in that order.
     */
    private void updateUI() {
        if (!isAdded()) {
            return;
        }

        if (messagesInfo == null) {
            getActivity().finish();
            return;
        }

        MaterialToolbar materialToolbar = requireActivity().findViewById(R.id.nc_toolbar);
        // The toolbar belongs to the activity, so its menu clicks are routed to this fragment
        // again on every redraw.
        materialToolbar.setOnMenuItemClickListener(this::onOptionsItemSelected);

        Messages message = messagesInfo.getMessage();

        if (message == null) {
            return;
        }

        MessageTemplate messageTemplate = MessageTemplate.getMessageTemplateByName(getActivity(), message.getMessageType());
        boolean isParent = settingsFacade.isParent();

        // Emergency topics are drawn red, every other template dark purple.
        topic.setTextColor(messageTemplate == MessageTemplate.EMERGENCY
                ? getResources().getColor(R.color.colorNotificationsRed)
                : getResources().getColor(R.color.colorDarkPurple));

        topic.setText(getTopic(message));

        tvContent.setText(message.getContent());
        Linkify.addLinks(tvContent, Linkify.WEB_URLS);
        tvContent.setTransformationMethod(new LinkTransformationMethod());
        tvContent.setMovementMethod(LinkMovementMethod.getInstance());
        contentEdit.setText(message.getContent());

        updateUser(messagesInfo);
        updateSubject(message);
        updateDates(message);
        updateSentTo(message);

        // The payment card is shown only for payment templates, but its texts are filled in for
        // every message.
        cvPayment.setVisibility(messageTemplate == MessageTemplate.PAYMENT ? View.VISIBLE : View.GONE);

        if (isParent) {
            tvAmountPerPupil.setText(getString(R.string.amount_to_be_paid));
        } else {
            tvAmountPerPupil.setText(StringsHelper.getString(requireContext(), R.string.amount_per_pupil, employeesType, null));
        }
        // A missing currency type falls back to EUR's value. The shown text is the currency's
        // label, one space and the per-pupil amount as stored.
        CurrencyPayment currencyType = CurrencyPayment.valueOf(message.getPaymentCurrencyType() == null
                ? CurrencyPayment.EUR.getValue() : message.getPaymentCurrencyType());
        String tvPaymentValueText = getString(currencyType.getResId()) + " " + message.getPaymentAmountPerPupil();
        tvPaymentValue.setText(tvPaymentValueText);

        // First background choice from the files flag; updateAttachments sets it again once the
        // file list is known.
        llContainerBottom.setBackgroundColor(getResources().getColor(
                messagesInfo.isHasFiles() ? R.color.colorBasicBrightBluishGrey : R.color.colorBasicWhite
        ));

        if (messagesInfo.isHasFiles()) {
            attachmentsLayout.setVisibility(View.VISIBLE);
            attachmentsProgress.setVisibility(View.VISIBLE);
        } else {
            attachmentsLayout.setVisibility(View.GONE);
            attachmentsProgress.setVisibility(View.GONE);
        }

        // The sign button is hidden for own messages and for signed ones that need no attendance.
        // An unsigned message shows the sign text; a signed one that needs attendance shows the
        // current answer with a down arrow, since tapping it then opens the attendance context
        // menu.
        signMessageBtn.setVisibility(message.isOwned() || (message.isSigned() && !needAttendance()) ?
                View.GONE : View.VISIBLE);

        if (!messagesInfo.getMessage().isSigned()) {
            signMessageBtn.setText(R.string.sign_message);
        } else if (messagesInfo.getMessage().isSigned() && needAttendance()) {
            signMessageBtn.setText(getAttendanceState());

            Drawable dropdownArrowDrawable = getResources().getDrawable(R.drawable.ic_down);
            dropdownArrowDrawable.setBounds(0, 0, getResources().getDimensionPixelSize(R.dimen.button_icon_size), getResources().getDimensionPixelSize(R.dimen.button_icon_size));
            dropdownArrowDrawable.setTint(getResources().getColor(R.color.colorBasicWhite));
            signMessageBtn.setCompoundDrawables(null, null, dropdownArrowDrawable, null);
        }
        signMessageBtn.setOnClickListener(v -> signMessageBtnClicked());

        // The video lesson is reached through the second tab, so this button only switches tabs.
        btnYourVideoLesson.setOnClickListener(view -> {
            tlTabs.selectTab(tlTabs.getTabAt(1));
        });

        // A null change array leaves the change list as it was.
        updateChangesList(message.getChanges());

        if (needOpenAttendanceList) {
            openAttendanceActivity();
        }

        // From here on an unknown template is treated as UNDEFINED; the lines above still saw null
        // and took their non-emergency, non-payment branches.
        if (messageTemplate == null) {
            messageTemplate = MessageTemplate.UNDEFINED;
        }

        boolean isDefaultTemplate = messageTemplate == MessageTemplate.UNDEFINED ||
                messageTemplate == MessageTemplate.SURVEY ||
                messageTemplate == MessageTemplate.PAYMENT;

        // The event box shows always for events and absences, and for undefined, survey or payment
        // templates only when there is a due date and the screen is not in edit mode. For example,
        // a survey with a due date shows the box while reading and hides it while editing.
        groupEventBox.setVisibility(messageTemplate == MessageTemplate.EVENT ||
                (isDefaultTemplate && message.getDueDate() != null && !isEditMode) ||
                messageTemplate == MessageTemplate.ABSENCE ? View.VISIBLE : View.GONE);

        // The video button needs a video-conference message, the isPlusOrMax flag from the base
        // class, and a message that is owned or signed.
        if (message.isVideoConference() && isPlusOrMax) {
            btnYourVideoLesson.setVisibility(message.isOwned() || message.isSigned() ? View.VISIBLE : View.GONE);
        } else {
            btnYourVideoLesson.setVisibility(View.GONE);
        }

        // Absence messages copy their range into startDate and endDate so the pickers and all-day
        // helpers can change it. The switch and spinner are interactive only in edit mode, and the
        // stored content string selects both the reason text and the spinner position. setChecked
        // here can trigger onAllDaySwitchChanged, which relabels the start and end rows.
        if (messageTemplate == MessageTemplate.ABSENCE) {
            startDate = message.getStartDate();
            endDate = message.getEndDate();
            switchAbsenceAllDay.setChecked(message.isAllDayEvent());
            switchAbsenceAllDay.setFocusable(isEditMode);
            switchAbsenceAllDay.setClickable(isEditMode);
            vgAbsenceAllDay.setVisibility(isEditMode ? View.VISIBLE : View.GONE);
            vgAbsenceReason.setVisibility(isEditMode ? View.GONE : View.VISIBLE);
            spAbsenceReason.setVisibility(isEditMode ? View.VISIBLE : View.GONE);
            tvAbsenceReason.setText(requireContext().getString(
                    AbsenceReason.get(message.getContent()).getTitleResId()));
            spAbsenceReason.setSelection(AbsenceReason.get(message.getContent()).ordinal());
        }

        // Tab 1 label by template: event, survey, payment for parents, and for staff the payment
        // text with the count when at least one payment exists, e.g. a count of 3. Every other
        // template gets the answers text, with the instant-message count when it is above zero.
        TabLayout.Tab tab = tlTabs.getTabAt(1);

        if (tab != null) {
            if (messageTemplate == MessageTemplate.EVENT) {
                tab.setText(R.string.event);
            } else if (messageTemplate == MessageTemplate.SURVEY) {
                tab.setText(R.string.survey);
            } else if (messageTemplate == MessageTemplate.PAYMENT) {
                if (isParent) {
                    tab.setText(R.string.payment);
                } else {
                    if (message.getNumberPayments() > 0) {
                        tab.setText(getString(R.string.payments_count, message.getNumberPayments()));
                    } else {
                        tab.setText(R.string.payment);
                    }
                }
            } else {
                tab.setText(R.string.answers);
                if (message.getInstantMessagesCount() > 0) {
                    tab.setText(getString(R.string.answers_with_count, message.getInstantMessagesCount()));
                }
            }
        }

        // The confirmation line needs both the signed flag and a signing date; it names the signer
        // and gives the date and time.
        if (message.isSigned() && message.getSigningDate() != null) {
            tvIsSignedBy.setVisibility(View.VISIBLE);
            String date = com.renvirix.common.extension.DateExtensionsKt.toDDMMYY_COMMA_HHMM(message.getSigningDate());
            String text = getString(R.string.confirmed_message_date, message.getSignedByUserName(), date);
            tvIsSignedBy.setText(text);
        } else {
            tvIsSignedBy.setVisibility(View.GONE);
        }
    }

    /**
     * The recipient text is built for every message but shown only on messages this user sent.
     */
    private void updateSentTo(@NonNull Messages message) {
        tvSentTo.setVisibility(message.isOwned() ? View.VISIBLE : View.GONE);
        tvSentTo.setText(getString(R.string.to, getRecipientName(message)));
    }

    /**
     * The wording depends on who reads it. A parent sees the single teacher's name or an
     * all-teachers or several-teachers phrase; staff see the single parent recipient inside a
     * phrase or an all-parents or several-parents phrase. Any recipients type other than Single
     * and All counts as several, and getRecipientsType must not be null.
     */
    private String getRecipientName(@NonNull Messages message) {
        boolean isParent = settingsFacade.isParent();
        OrganizationEmployeesType employeesType = settingsFacade.getOrganizationEmployeesType();
        OrganizationParticipantsType participantsType = settingsFacade.getOrganizationParticipantsType();

        if (isParent) {
            if (message.getRecipientsType().equals(RecipientType.Single.name())) {
                return message.getRecipientName();
            } else if (message.getRecipientsType().equals(RecipientType.All.name())) {
                return StringsHelper.getString(requireContext(), R.string.all_teachers, employeesType, participantsType);
            } else {
                return StringsHelper.getString(requireContext(), R.string.several_teachers, employeesType, participantsType);
            }
        } else {
            if (message.getRecipientsType().equals(RecipientType.Single.name())) {
                return StringsHelper.getString(requireContext(), R.string.recipient_parents, employeesType, participantsType, message.getRecipientName());
            } else if (message.getRecipientsType().equals(RecipientType.All.name())) {
                return StringsHelper.getString(requireContext(), R.string.all_parents, employeesType, participantsType);
            } else {
                return StringsHelper.getString(requireContext(), R.string.several_parents, employeesType, participantsType);
            }
        }
    }

    /**
     * Shows the change history newest first. The array is sorted in place, so the message object's
     * own array is reordered too. The section becomes visible even for an empty array; updateViews
     * hides it again when the adapter has no rows.
     */
    private void updateChangesList(@Nullable MessageChange[] messageChanges) {
        if (messageChanges != null) {
            llChangeList.setVisibility(View.VISIBLE);
            Arrays.sort(messageChanges, (o1, o2) -> {
                Date date1 = DateTimeUtils.getMessageChangesParsed(o1.date);
                Date date2 = DateTimeUtils.getMessageChangesParsed(o2.date);
                if (date1 != null && date2 != null) {
                    return -1 * date1.compareTo(date2);
                }
                return -1;
            });
            changesList.setAdapter(new MessageChangesAdapter(requireContext(), messageChanges));
        }
    }

    /**
     * Always refreshes the adapter and both counters. In edit mode it stops before touching
     * visibility, leaving the editor's layout as updateViews set it. Outside edit mode, with 3
     * files the section, pager and indicator show; with 1 file the indicator is hidden; with none
     * the section is hidden and the add-a-file text is set.
     */
    private void updateAttachments(List<AttachmentFile> attachments) {
        attachmentsAdapter.setAttachments(attachments);
        tvAttachmentsCount.setText(String.format(getString(R.string.attachments_count), attachments.size()));
        tvAttachments.setText(attachments.isEmpty() ? getString(R.string.add_a_file_brackets) : String.format(Locale.getDefault(), "%d %s", attachments.size(), getString(R.string.attachments)));

        if (isEditMode) {
            return;
        }

        llContainerBottom.setBackgroundColor(getResources().getColor(
                attachments.isEmpty() ? R.color.colorBasicWhite : R.color.colorBasicBrightBluishGrey
        ));

        if (!attachments.isEmpty()) {
            attachmentsLayout.setVisibility(View.VISIBLE);
            attachmentList.setVisibility(View.VISIBLE);
            // Setting the adapter again makes the pager rebuild its pages for the new list.
            attachmentList.setAdapter(attachmentsAdapter);
            pageIndicator.setVisibility(attachments.size() <= 1 ? View.GONE : View.VISIBLE);
        } else {
            attachmentsLayout.setVisibility(View.GONE);
            attachmentList.setVisibility(View.GONE);
            pageIndicator.setVisibility(View.GONE);
        }
    }

    /**
     * For parents, messages they sent show the pupil's name and others show the sender; staff
     * always see the sender.
     */
    private void updateUser(@NonNull MessagesInfo messagesInfo) {
        Messages message = messagesInfo.getMessage();

        if (settingsFacade.isParent()) {
            tvFromUser.setText(String.format(getString(R.string.from), message.isOwned() ? message.getPupilName() : message.getSenderName()));
        } else {
            tvFromUser.setText(String.format(getString(R.string.from), message.getSenderName()));
        }
    }

    private void updateSubject(Messages message) {
        final String subject = message.getSubject();

        subjectRow.setVisibility(TextUtils.isEmpty(subject) ? View.GONE : View.VISIBLE);
        subjectView.setText(subject);
    }

    /**
     * Fills the date rows per template, with an unknown template handled as UNDEFINED.
     */
    private void updateDates(Messages message) {
        MessageTemplate messageTemplate = MessageTemplate.getMessageTemplateByName(getActivity(),
                message.getMessageType());
        if (messageTemplate == null) {
            messageTemplate = MessageTemplate.UNDEFINED;
        }

        Date start = message.getStartDate();
        Date end = message.getEndDate();

        switch (messageTemplate) {
            case EVENT:
                tvStartEvent.setVisibility(start != null ? View.VISIBLE : View.GONE);
                if (start != null) {
                    tvStartEvent.setText(String.format(getString(R.string.start), toDDMMYY_COMMA_HHMM(start)));
                }
                tvEndEvent.setVisibility(end != null ? View.VISIBLE : View.GONE);
                if (end != null) {
                    tvEndEvent.setText(String.format(getString(R.string.end), toDDMMYY_COMMA_HHMM(end)));
                }
                break;
            case SURVEY:
            case PAYMENT:
            case UNDEFINED: {
                // Undefined, survey and payment templates use the due date: it goes into the start
                // row, into tvDate and into dueDate, which updateMessage parses back with
                // defaultDateFormatter.
                Date date = message.getDueDate();
                if (date != null) {
                    tvStartEvent.setVisibility(View.VISIBLE);
                    tvEndEvent.setVisibility(View.GONE);
                    tvStartEvent.setText(String.format(getString(R.string.date_time), toDDMMYY_COMMA_HHMM(date)));
                    tvDate.setText(toDDMMYY_COMMA_HHMM(date));
                    dueDate.setText(defaultDateFormatter.format(date));
                } else if (messageTemplate != MessageTemplate.PAYMENT) {
                    // Without a due date, only non-payment templates reset the rows to the
                    // add-a-date prompt; a payment without a due date leaves them unchanged.
                    dueDateLabel.setText(messageTemplate.getDueDateLabelRes());
                    tvDate.setText(R.string.add_a_date);
                    dueDate.setText(null);
                }
                break;
            }
            // Emergencies have no due row and no tabs.
            case EMERGENCY:
                dueRow.setVisibility(View.GONE);
                tlTabs.setVisibility(View.GONE);
                break;
            // Absences hide the body text; all-day absences show dates only, timed ones add the
            // time.
            case ABSENCE:
                tvContent.setVisibility(View.GONE);
                tvStartEvent.setVisibility(start != null ? View.VISIBLE : View.GONE);
                if (start != null) {
                    if (message.isAllDayEvent()) {
                        tvStartEvent.setText(String.format(getString(R.string.start), toDDMMYY(start)));
                    } else {
                        tvStartEvent.setText(String.format(getString(R.string.start), toDDMMYY_COMMA_HHMM(start)));
                    }
                }
                tvEndEvent.setVisibility(end != null ? View.VISIBLE : View.GONE);
                if (end != null) {
                    if (message.isAllDayEvent()) {
                        tvEndEvent.setText(String.format(getString(R.string.end), toDDMMYY(end)));
                    } else {
                        tvEndEvent.setText(String.format(getString(R.string.end), toDDMMYY_COMMA_HHMM(end)));
                    }
                }
        }
    }

    /**
     * Emergency and absence messages get fixed titles; every other template, and an unknown one,
     * use the stored topic.
     */
    private String getTopic(Messages message) {
        String topic;

        MessageTemplate messageTemplate = MessageTemplate.getMessageTemplateByName(getActivity(), message.getMessageType());

        if (messageTemplate == null) {
            return message.getTopic();
        }

        switch (messageTemplate) {
            case EMERGENCY:
                topic = getString(R.string.emergency);
                break;
            case ABSENCE:
                topic = getString(R.string.absence);
                break;
            default:
                topic = message.getTopic();
                break;
        }

        return topic;
    }

    /**
     * Returns a string resource id, not text; updateUI passes it straight to setText.
     */
    private int getAttendanceState() {
        if (messagesInfo.getMessage().isAttending()) {
            return R.string.attendance_true;
        } else return R.string.attendance_false;
    }

    /**
     * Attendance is asked only of recipients: the message must not be owned, must have an
     * appointments date, and its template must allow attendance or be unknown.
     */
    private boolean needAttendance() {
        if (messagesInfo == null) {
            return false;
        }
        Date appointmentsDate = messagesInfo.getMessage().getAppointmentsDate();
        final MessageTemplate messageTemplate = MessageTemplate.getMessageTemplateByName(getContext(), messagesInfo.getMessage().getMessageType());
        boolean isCanAttendance = messageTemplate == null || messageTemplate.canAttendanceRequired();

        return !messagesInfo.getMessage().isOwned() && appointmentsDate != null && isCanAttendance;
    }

    /**
     * Stores the new info before the activity check, so a fragment not yet attached still renders
     * it later in init. When attached, files are fetched again if present and the screen is
     * redrawn.
     */
    public void setNewMessagesInfo(MessagesInfo messagesInfo) {
        this.messagesInfo = messagesInfo;

        if (getActivity() == null) {
            return;
        }

        if (messagesInfo.isHasFiles()) {
            LoaderManager.getInstance(this).restartLoader(LOADER_MESSAGE_FILES_ID, null, updateMessageFilesCallback);
        }

        updateUI();
    }

    /**
     * Three paths: a signed message opens the attendance context menu; a message needing a drawn
     * signature opens the signature pad, whose result continues in onActivityResult; anything else
     * asks for confirmation first.
     */
    protected void signMessageBtnClicked() {
        Messages message = messagesInfo.getMessage();

        if (message.isSigned()) {
            registerForContextMenu(signMessageBtn);
            signMessageBtn.showContextMenu();
        } else if (message.isSignatureRequired()) {
            startActivityForResult(SignaturePadActivity.Companion.getIntent(getContext(), message.getId()), REQUEST_CODE_SIGNATURE_PAD);
        } else {
            int question = R.string.msg_sign_dialog_title;
            int description = R.string.msg_sign_dialog_text;
            int positiveButtonText = R.string.confirm_message;
            // Parents always get the single-recipient wording; staff get the many-recipients
            // wording unless the message went to a single recipient.
            boolean isSingleTeacher = settingsFacade.isParent() || message.getRecipientsType().equals(RecipientType.Single.name());
            if (!isSingleTeacher) {
                question = R.string.msg_sign_dialog_title_many_recipients;
                description = R.string.msg_sign_dialog_text_many_recipients;
                positiveButtonText = R.string.confirm_message_for_all;
            }

            DialogUtils.createAndShowDialog(getActivity(), getString(question), getString(description),
                    positiveButtonText, R.string.cancel, new DialogUtils.YesNoListener() {
                        @Override
                        public boolean onPositiveButtonClick() {
                            trackingClient.trackEvent(TrackingEvent.Action.SignMessage.INSTANCE);
                            // When attendance is needed the signature is not sent yet; the context
                            // menu choice sends it together with the answer.
                            if (!needAttendance()) {
                                showProgressDialog();
                                signMessage();
                            } else {
                                registerForContextMenu(signMessageBtn);
                                signMessageBtn.showContextMenu();
                            }
                            return false;
                        }

                        @Override
                        public boolean onNegativeButtonClick() {
                            return false;
                        }
                    });
        }
    }

    /**
     * Validates absences before saving. The range comes from the all-day helpers when the switch
     * is on, else from the picked dates, and start must be strictly before end: an all-day absence
     * on one day (00:00:00 to 23:59:59) passes, while identical timed start and end fail. The
     * server check then runs; true shows the absence-exists error and false continues to
     * updateMessage. Other templates go straight to updateMessage.
     */
    private void editMessageClicked() {
        Messages messages = messagesInfo.getMessage();
        MessageTemplate messageTemplate = MessageTemplate.getMessageTemplateByName(getContext(), messages.getMessageType());
        if (messageTemplate == MessageTemplate.ABSENCE) {
            Date start = new Date();
            Date end = new Date();
            try {
                if (switchAbsenceAllDay.isChecked()) {
                    start = getAllDayAbsenceStartDate();
                    end = getAllDayAbsenceEndDate();
                } else {
                    start = startDate;
                    end = endDate;
                }
            } catch (ParseException ignored) {
            }
            if (start.after(end) || start.equals(end)) {
                DialogUtils.createAndShowDialog(getActivity(),
                        getString(R.string.invalid_date_range),
                        getString(R.string.error));
                return;
            }
            showProgressDialog();
            remoteFacade.checkAbsenceExistence(messages.getId(), pupilId, start, end, new FutureCallback<Boolean>() {
                @Override
                public void onSuccess(Boolean result) {
                    hideProgressDialog();

                    if (result) {
                        String error = getString(R.string.msg_error_absence_exists);
                        DialogUtils.createAndShowDialog(getActivity(),
                                error,
                                getString(R.string.error));
                    } else {
                        updateMessage();
                    }
                }

                @Override
                public void onFailure(final Throwable t) {
                    hideProgressDialog();

                    if (MessageDetailsFragment.this.onHandleError(t)) {
                        return;
                    }

                    // The error text depends on connectivity: the generic server error when the
                    // internet is reachable, the connection text otherwise.
                    String error = getString(NetworkUtil.isInternetAvailable(MessageDetailsFragment.this.getActivity())
                            ? R.string.server_error_message
                            : R.string.internet_connection_dialog);
                    DialogUtils.createAndShowDialog(MessageDetailsFragment.this.getActivity(), error, getString(R.string.error));
                }
            });
        } else {
            updateMessage();
        }
    }

    private void showProgressDialog() {
        if (progressDialog != null) {
            progressDialog.show();
        }
    }

    /**
     * Skips dismissing while the activity is finishing.
     */
    private void hideProgressDialog() {
        if (getActivity() != null) {
            if (getActivity().isFinishing()) {
                return;
            }
        }

        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    /**
     * needAttendance is evaluated at send time; when it is false, selectedAttendance is still sent
     * but was never asked for.
     */
    protected void signMessage() {
        remoteFacade.signMessage(messagesInfo.getMessage().getId(), needAttendance(), selectedAttendance, callback);
    }

    /**
     * Same as signMessage, plus the signature image the pad saved under this message id.
     */
    protected void signSignatureMessage() {
        Messages message = messagesInfo.getMessage();
        String path = FileUtils.getSignatureMessagePath(getContext(), message.getId());
        remoteFacade.signMessage(message.getId(), needAttendance(), selectedAttendance, new File(path), callback);
    }

    protected void updateAttendance() {
        remoteFacade.updateAttendance(messagesInfo.getMessage().getId(), selectedAttendance, callback);
    }

    /**
     * Reloads the message after signing or an attendance change and, at the end of this method,
     * restarts the file loader too, so both loads run side by side. The loader is created with the
     * current withSync value and message id.
     */
    protected void restartLoader(final boolean attendance, final boolean needToOpenDetails) {
        LoaderManager.getInstance(this).restartLoader(LOADER_MESSAGE_INFO_ID, null, new LoaderManager.LoaderCallbacks<MessagesInfo>() {
            @Override
            public Loader<MessagesInfo> onCreateLoader(int id, Bundle args) {
                return new MessageDetailsLoader(requireContext(), messagesInfo.getMessage().getId(), withSync);
            }

            @Override
            public void onLoadFinished(Loader<MessagesInfo> loader, MessagesInfo data) {
                // Destroyed first so the result is handled once. The template comes from the new
                // data or, when the load returned null, from the old info; with null data the
                // screen keeps the old info.
                LoaderManager.getInstance(MessageDetailsFragment.this).destroyLoader(loader.getId());
                requireActivity().invalidateOptionsMenu();
                final MessageTemplate messageTemplate = MessageTemplate.getMessageTemplateByName(requireContext(), (data != null ? data : messagesInfo).getMessage().getMessageType());
                hideProgressDialog();

                // The sync request has been served; later reloads without a new signature do not
                // sync.
                withSync = false;

                if (data != null) {
                    setNewMessagesInfo(data);
                }

                // Attendance-only reloads end here without the success dialog.
                if (attendance) {
                    return;
                }
                // The dialog step runs later through the handler rather than inside the loader
                // callback, and gives up if the fragment has lost its activity by then.
                handler.post(() -> {

                    if (getActivity() == null) {
                        return;
                    }
                    FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
                    // Showing a dialog fragment after state is saved would throw, so in that case
                    // the success dialog is skipped and onSignedMessage runs directly.
                    if (!fragmentManager.isStateSaved()) {
                        SignatureSuccessDialog successDialog = new SignatureSuccessDialog();
                        // After the success dialog, a rating request is shown only to a user with
                        // no rating whose ask-for-rating day is today or earlier. With the rating
                        // dialog, onSignedMessage runs from its listener; every other path,
                        // including a failing showNow, calls onSignedMessage straight away.
                        successDialog.setListener(() -> {
                            Users user = settingsFacade.getUser();
                            if (user != null) {
                                Date askForRatingOnDate = user.getAskForRatingOnDate();
                                if (user.getApplicationRating() == null
                                        && askForRatingOnDate != null) {
                                    // Both values are reduced to calendar days in the system zone,
                                    // so an ask date earlier today still counts as due.
                                    org.threeten.bp.LocalDate current = org.threeten.bp.LocalDate.now(org.threeten.bp.ZoneId.systemDefault());
                                    org.threeten.bp.LocalDate localDate = org.threeten
                                            .bp.Instant.ofEpochMilli(askForRatingOnDate.getTime())
                                            .atZone(org.threeten.bp.ZoneId.systemDefault())
                                            .toLocalDate();
                                    if (localDate.isEqual(current) || localDate.isBefore(current)) {
                                        try {
                                            AppRatingDialog appRatingDialog = AppRatingDialog.newInstance();
                                            appRatingDialog.setCancelable(false);
                                            appRatingDialog.setListener(() -> onSignedMessage(needToOpenDetails, messageTemplate));
                                            appRatingDialog.showNow(fragmentManager, AppRatingDialog.TAG);
                                        } catch (Exception e) {
                                            onSignedMessage(needToOpenDetails, messageTemplate);
                                        }

                                    } else {
                                        onSignedMessage(needToOpenDetails, messageTemplate);
                                    }

                                } else {
                                    onSignedMessage(needToOpenDetails, messageTemplate);
                                }
                            } else {
                                onSignedMessage(needToOpenDetails, messageTemplate);
                            }
                        });
                        successDialog.show(fragmentManager, SignatureSuccessDialog.TAG);
                    } else {
                        onSignedMessage(needToOpenDetails, messageTemplate);
                    }
                });
            }

            @Override
            public void onLoaderReset(Loader<MessagesInfo> loader) {

            }
        });
        LoaderManager.getInstance(this).restartLoader(LOADER_MESSAGE_FILES_ID, null, updateMessageFilesCallback);
    }


    /**
     * Runs only while the mark-as-done hint is not recorded as shown. The toolbar layout listener
     * waits until the mark-done view has a position on screen and removes itself on its first
     * call, so the hint starts once. It records the hint as shown, then passes the view's height,
     * minimum width and screen x and y to the hint screen.
     */
    private void showHintIfNeeded() {
        if (!settingsFacade.isHintShown(Hint.MARK_AS_DONE)) {
            needShowHint = true;

            Toolbar toolBar = requireActivity().findViewById(R.id.nc_toolbar);
            if (toolBar != null) {
                toolBar.getViewTreeObserver().addOnGlobalLayoutListener(
                        new ViewTreeObserver.OnGlobalLayoutListener() {
                            @SuppressWarnings("deprecation")
                            @Override
                            public void onGlobalLayout() {
                                toolBar.getViewTreeObserver().removeOnGlobalLayoutListener(this);

                                View view = requireActivity().findViewById(R.id.mark_done);
                                int[] location = new int[2];
                                view.getLocationOnScreen(location);
                                BaseShowHintActivity.ViewCoordinate viewCoordinate =
                                        new BaseShowHintActivity.ViewCoordinate(view.getMeasuredHeight(), view.getMinimumWidth(),
                                                location[0], location[1]);
                                settingsFacade.setHintShown(Hint.MARK_AS_DONE);
                                startActivity(HintMarkMessageAsDoneActivity.Companion.getIntent(viewCoordinate, requireActivity()));
                            }
                        });
            }
        }
    }


    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.menu_message, menu);
        super.onCreateOptionsMenu(menu, inflater);
    }

    /**
     * Edit is offered only to the creator acting in the same role the message was created with,
     * and never for emergencies. Done and to-do are mutually exclusive on isDone and
     * need the message to be signed or owned. Attendance is for non-parents with an appointment
     * date, and translate is hidden for own messages and absences.
     */
    @Override
    public void onPrepareOptionsMenu(Menu menu) {
        if (isAdded() && messagesInfo != null && messagesInfo.getMessage() != null) {
            Messages message = messagesInfo.getMessage();

            Users currentUser = settingsFacade.getUser();

            String id = (currentUser != null) ? currentUser.getId() : "";

            MessageTemplate messageTemplate = MessageTemplate.getMessageTemplateByName(getContext(), message.getMessageType());

            boolean isNotEmergencyMessages = messageTemplate != MessageTemplate.EMERGENCY;

            // Editing needs the current user to be the creator and the active role to match the
            // role stored at creation, compared after lower-casing the stored actor type.
            boolean isEdit = message.getCreatedBy().equals(id)
                    && RoleType.get(message.getCreatedAsActorType().toLowerCase()) == settingsFacade.getActiveRole();

            menu.findItem(R.id.edit_message).setVisible((isEdit && !isEditMode) && isNotEmergencyMessages);
            menu.findItem(R.id.mark_done).setVisible(!isEditMode && !message.isDone() && (message.isSigned() || message.isOwned()));
            menu.findItem(R.id.mark_todo).setVisible(!isEditMode && message.isDone() && (message.isSigned() || message.isOwned()));

            // The hint is scheduled only for received messages that show the mark-done item.
            if (menu.findItem(R.id.mark_done).isVisible() && !message.isOwned()) {
                showHintIfNeeded();
            }

            // Same template rule as needAttendance; the attendance overview is offered only to
            // non-parents who own a message with an appointments date.
            boolean hasAppointment = messageTemplate == null || messageTemplate.canAttendanceRequired();

            boolean showAttendanceButton = !settingsFacade.isParent()
                    && message.haveAppointmentsDate()
                    && hasAppointment;

            menu.findItem(R.id.attendance).setVisible(message.isOwned() && !isEditMode && showAttendanceButton);
            menu.findItem(R.id.signatures).setVisible(message.isOwned() && !isEditMode);

            MenuItem item = menu.findItem(R.id.translate);
            item.setVisible(!message.isOwned() && messageTemplate != MessageTemplate.ABSENCE);
            item.setIcon(ContextCompat.getDrawable(requireContext(), R.drawable.ic_message_translate));
            // action_next is the save step of inline editing and leads to editMessageClicked.
            menu.findItem(R.id.action_next).setVisible(message.isOwned() && isEditMode);
        }

        super.onPrepareOptionsMenu(menu);
    }

    /**
     * Returns true for every item handled here; anything else goes to the base class.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.attendance: {
                if (messagesInfo.getMessage().getId() != null) {
                    trackingClient.trackEvent(TrackingEvent.Action.CheckAttendances.INSTANCE);
                    openAttendanceActivity();
                }
                return true;
            }
            case R.id.signatures: {
                onClickDelayed(() -> {
                    if (messagesInfo.getMessage().getId() != null) {
                        trackingClient.trackEvent(TrackingEvent.Action.CheckSignatures.INSTANCE);
                        SignaturesActivity_.intent(getContext()).messageId(messagesInfo.getMessage().getId()).start();
                    }
                });
                return true;
            }
            // Done and to-do show the progress dialog directly and differ only in the flag sent;
            // on success doneMessageInUI closes the screen.
            case R.id.mark_done: {
                if (messagesInfo != null) {
                    if (progressDialog != null) {
                        progressDialog.show();
                    }
                    trackingClient.trackEvent(TrackingEvent.Action.DoneMessage.INSTANCE);
                    changeCompletedState(messagesInfo.getMessage(), true);
                }
                return true;
            }
            case R.id.mark_todo: {
                if (messagesInfo != null) {
                    if (progressDialog != null) {
                        progressDialog.show();
                    }
                    trackingClient.trackEvent(TrackingEvent.Action.TodoMessage.INSTANCE);
                    changeCompletedState(messagesInfo.getMessage(), false);
                }
                return true;
            }
            // Events open the event editor, and surveys and payments the create screen with the
            // existing message; both results come back in onActivityResult, which posts a reload
            // and closes. Every other template switches this screen into inline edit mode.
            case R.id.edit_message: {
                MessageTemplate messageTemplate = MessageTemplate.getMessageTemplateByName(requireContext(),
                        messagesInfo.getMessage().getMessageType());
                if (messageTemplate == MessageTemplate.EVENT) {
                    startActivityForResult(EditEventMessageActivity.Companion.newIntent(requireContext(),
                            messagesInfo.getMessage().getId(),
                            messagesInfo.getMessage().isVideoConference(),
                            schoolId), EditEventMessageActivity.REQUEST_CODE);
                } else if (messageTemplate == MessageTemplate.SURVEY || messageTemplate == MessageTemplate.PAYMENT) {
                    startActivityForResult(CreateMessageActivity.Companion.newIntent(requireContext(),
                            messagesInfo.getMessage(),
                            MessageTypeKt.toMessageType(messageTemplate)), CreateMessageActivity.REQUEST_CODE);
                } else {
                    // The flag must be set before the menu is rebuilt and before updateViews,
                    // since both read it.
                    isEditMode = true;
                    requireActivity().invalidateOptionsMenu();

                    ((ToolbarActivity) requireActivity()).setTitle(getString(R.string.edit_message));
                    ((ToolbarActivity) requireActivity()).getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_close_new);

                    updateViews();
                }
                return true;
            }
            // Works as a toggle: with a translation shown it returns to the original without a
            // network call; otherwise it fetches one when online or explains that a connection is
            // needed.
            case R.id.translate: {
                if (translatedMessage != null) {
                    translatedMessage = null;
                    updateTopicAndContent();
                    translateLayout.setVisibility(View.GONE);
                    requireActivity().invalidateOptionsMenu();
                } else if (NetworkUtil.isInternetAvailable(requireContext())) {
                    showProgressDialog();
                    translateMessage();
                } else {
                    final String message = getString(R.string.translate_internet_connection_dialog);
                    DialogUtils.createAndShowDialog(requireActivity(), message, getString(R.string.error));
                }
                return true;
            }
            case R.id.action_next: {
                onClickDelayed(this::editMessageClicked);
                return true;
            }
        }
        return super.onOptionsItemSelected(item);
    }

    public void setListener(MessageDetailsActivity.MessageDetailsLayoutListener listener) {
        this.listener = listener;
    }

    protected void openAttendanceActivity() {
        AttendanceActivity_.intent(getContext()).messageId(messagesInfo.getMessage().getId()).start();
    }

    /**
     * Parents mark the message for the currently selected pupil, everyone else for the current
     * class. The local pupilId hides the fragment argument of the same name.
     */
    protected void changeCompletedState(Messages messages, final boolean isCompletedBySender) {
        final boolean isParent = settingsFacade.getActiveRole() == RoleType.PARENT;

        if (isParent) {
            String pupilId = settingsFacade.getCurrentPupilId();
            remoteFacade.markMessageAsDoneByPupil(messages.getId(), pupilId, isCompletedBySender, doneMessageCallback);
        } else {
            String classId = settingsFacade.getCurrentClassId();
            remoteFacade.markMessageAsDone(messages.getId(), classId, isCompletedBySender, doneMessageCallback);
        }
    }

    /**
     * Posting the reload event sticky keeps it on the bus after this activity has finished.
     */
    protected void doneMessageInUI(RemoteFacade.MessageDoneResult messages) {
        if (!isAdded()) {
            return;
        }

        hideProgressDialog();
        Toast.makeText(requireContext(), getString(messages.isDone ? R.string.messages_moved_to_done : R.string.messages_moved_to_todo),
                Toast.LENGTH_LONG).show();
        SchoolFoxApplication.getEventBus().postSticky(new ReloadMessageEvent(messages.messageId));
        requireActivity().finish();
    }

    /**
     * Switches views between reading and inline editing. In edit mode the read-only body, tabs,
     * attachment pager and change list give way to the editor, topic and subject become focusable
     * and the date rows clickable. Absence and undefined templates then override parts of that.
     */
    private void updateViews() {
        Messages messages = messagesInfo.getMessage();

        tvContent.setVisibility(isEditMode ? View.GONE : View.VISIBLE);
        tlTabs.setVisibility(isEditMode ? View.GONE : View.VISIBLE);
        // The change list is shown only outside edit mode and only when its adapter has at least
        // one row.
        llChangeList.setVisibility(isEditMode || changesList.getAdapter() == null ||
                changesList.getAdapter().getCount() <= 0 ? View.GONE : View.VISIBLE);
        // The editor is refilled from the body text currently shown each time the mode is applied.
        contentEdit.setText(tvContent.getText());
        contentEdit.setVisibility(isEditMode ? View.VISIBLE : View.GONE);
        updateView(topic);
        updateView(subjectView);
        tvStartEvent.setClickable(isEditMode);
        tvEndEvent.setClickable(isEditMode);

        attachmentList.setVisibility(isEditMode ? View.GONE : View.VISIBLE);
        pageIndicator.setVisibility(isEditMode ? View.GONE : View.VISIBLE);
        attachmentsLayout.setVisibility(isEditMode ? View.GONE : View.VISIBLE);
        // In edit mode the bottom area is white; otherwise it is bluish grey, even without files,
        // until updateAttachments sets it again.
        llContainerBottom.setBackgroundColor(getResources().getColor(isEditMode ? R.color.colorBasicWhite : R.color.colorBasicBrightBluishGrey));

        MessageTemplate messageTemplate = MessageTemplate.getMessageTemplateByName(getActivity(), messages.getMessageType());

        // Absences are edited through the all-day switch and reason spinner instead of a body
        // editor, and hide the sender while editing.
        if (messageTemplate == MessageTemplate.ABSENCE) {
            tvFromUser.setVisibility(isEditMode ? View.GONE : View.VISIBLE);
            tvContent.setVisibility(View.GONE);
            contentEdit.setVisibility(View.GONE);
            vgAbsenceAllDay.setVisibility(isEditMode ? View.VISIBLE : View.GONE);
            vgAbsenceReason.setVisibility(isEditMode ? View.GONE : View.VISIBLE);
            spAbsenceReason.setVisibility(isEditMode ? View.VISIBLE : View.GONE);
            switchAbsenceAllDay.setClickable(isEditMode);
            switchAbsenceAllDay.setFocusable(isEditMode);
        }

        // Undefined messages show the attachments and date rows only while editing; the due row
        // stays hidden and the due date appears in the event box while reading.
        if (messageTemplate == MessageTemplate.UNDEFINED) {
            tvAttachments.setVisibility(isEditMode ? View.VISIBLE : View.GONE);
            tvAttachments.setClickable(isEditMode);
            tvDate.setVisibility(isEditMode ? View.VISIBLE : View.GONE);
            tvDate.setClickable(isEditMode);
            dueRow.setVisibility(View.GONE);
            groupEventBox.setVisibility(messages.getDueDate() == null || isEditMode ? View.GONE : View.VISIBLE);
        }
    }

    /**
     * Setting both flags makes the field take focus on touch only in edit mode.
     */
    protected void updateView(View field) {
        field.setFocusableInTouchMode(isEditMode);
        field.setFocusable(isEditMode);
    }

    /**
     * Builds the edited message from the form on a clone, so the shown message stays unchanged
     * until a reload. Only fields listed in the template's view tags are copied from the views.
     * After the loop the absence reason, message type and property JSON are set, and the result
     * goes to the notes screen with the adapter's attachment list.
     */
    private void updateMessage() {
        Messages messages = messagesInfo.getMessage().clone();
        JSONObject jsonMessageProperties = messages.getMessagePropertiesAsJSON();
        MessageTemplate messageTemplate = MessageTemplate.getMessageTemplateByName(getActivity(),
                messagesInfo.getMessage().getMessageType());
        if (messageTemplate == null) {
            messageTemplate = MessageTemplate.UNDEFINED;
        }
        for (int viewTag : messageTemplate.getViewTags()) {

            switch (viewTag) {
                case R.string.msg_field_tag_due: {
                    // The due text is parsed with defaultDateFormatter; a parse failure is only
                    // logged and leaves the clone's due date as it was. An empty field clears the
                    // due date.
                    if (!TextUtils.isEmpty(dueDate.getText())) {
                        try {
                            Date dueDate = defaultDateFormatter.parse(this.dueDate.getText().toString());
                            messages.setDueDate(dueDate);
                        } catch (ParseException e) {
                            handleException(e);
                        }
                    } else {
                        messages.setDueDate(null);
                    }
                    break;
                }
                case R.string.msg_field_tag_topic: {
                    Editable topicText = topic.getText();
                    messages.setTopic(topicText.toString());
                    break;
                }

                case R.string.msg_field_tag_subject: {
                    if (!TextUtils.isEmpty(subjectView.getText())) {
                        try {
                            // The subject is kept in the message-properties JSON under
                            // SchoolSubject; an empty field leaves any existing value in place.
                            jsonMessageProperties.put("SchoolSubject", subjectView.getText().toString());
                        } catch (JSONException e) {
                            handleException(e);
                        }
                    }
                    break;
                }

                case R.string.msg_field_tag_textfield: {
                    // The new body comes from the editor, but only when the read-only body is not
                    // empty.
                    if (!TextUtils.isEmpty(tvContent.getText())) {
                        messages.setContent(contentEdit.getText().toString());
                    }
                    break;
                }

                case R.string.msg_field_tag_starts: {
                    if (!TextUtils.isEmpty(tvStartEvent.getText())) {
                        try {
                            // With all day on, the start moves to midnight of the picked day and
                            // the message is flagged all-day; otherwise the picked date and time
                            // are used as they are. The ends tag below mirrors this with 23:59:59.
                            if (switchAbsenceAllDay.isChecked()) {
                                messages.setStartDate(getAllDayAbsenceStartDate());
                                messages.setAllDayEvent(true);
                            } else {
                                messages.setStartDate(startDate);
                                messages.setAllDayEvent(false);
                            }
                        } catch (ParseException e) {
                            handleException(e);
                        }
                    }
                    break;
                }

                case R.string.msg_field_tag_ends: {
                    if (!TextUtils.isEmpty(tvEndEvent.getText())) {
                        try {
                            if (switchAbsenceAllDay.isChecked()) {
                                messages.setEndDate(getAllDayAbsenceEndDate());
                                messages.setAllDayEvent(true);
                            } else {
                                messages.setEndDate(endDate);
                                messages.setAllDayEvent(false);
                            }
                        } catch (ParseException e) {
                            handleException(e);
                        }
                    }
                    break;
                }
            }
        }
        if (messageTemplate == MessageTemplate.ABSENCE) {
            // The absence body is the reason value at the spinner's selected position.
            messages.setContent(AbsenceReason.values()[spAbsenceReason.getSelectedItemPosition()].getValue());
        }

        // The template's name is written back as the message type, so an unknown type is sent as
        // UNDEFINED's name.
        messages.setMessageType(messageTemplate.getEnumName(requireContext()));
        messages.setMessageProperties(jsonMessageProperties.toString());

        SendMessageInfo sendMessageInfo = new SendMessageInfo();
        sendMessageInfo.message = messages;
        sendMessageInfo.files = attachmentsAdapter.getAttachments();
        MessageNotesActivity_
                .intent(getActivity())
                .sendMessageInfo(sendMessageInfo)
                .startForResult(REQUEST_CODE_NOTES);
    }

    /**
     * Final step after signing. Without the isPlusOrMax flag, every non-payment message closes the
     * screen. Otherwise events, surveys and open payments switch to tab 1 unless the mark-done
     * hint is about to appear.
     */
    private void onSignedMessage(boolean needToOpenDetails, MessageTemplate messageTemplate) {
        if (isAdded() && (getActivity() != null)) {
            if (!isPlusOrMax && messageTemplate != MessageTemplate.PAYMENT) {
                getActivity().finish();
                return;
            }
            if (needToOpenDetails && !needShowHint) {
                tlTabs.selectTab(tlTabs.getTabAt(1));
            }
        }
    }

    /**
     * Items 0 and 1 are the attending and not-attending answers in group 0; item 2 sits in group 1
     * and does nothing when chosen. The ids match the cases in onContextItemSelected.
     */
    @Override
    public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {
        menu.add(0, 0, 0, attendanceList[0]);
        menu.add(0, 1, 0, attendanceList[1]);
        menu.add(1, 2, 0, attendanceList[2]);
        super.onCreateContextMenu(menu, v, menuInfo);
    }

    /**
     * Both answers set selectedAttendance and change the button text at once, then either update
     * the attendance of an already signed message or sign it with the answer; both paths report to
     * the shared callback.
     */
    @Override
    public boolean onContextItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case 0: {
                selectedAttendance = true;
                signMessageBtn.setText(getString(R.string.attendance_true));
                showProgressDialog();
                if (messagesInfo.getMessage().isSigned()) {
                    needDisplayToast = false;
                    updateAttendance();
                } else {
                    signMessage();
                }
                return true;
            }
            case 1: {
                selectedAttendance = false;
                signMessageBtn.setText(getString(R.string.attendance_false));
                showProgressDialog();
                if (messagesInfo.getMessage().isSigned()) {
                    needDisplayToast = false;
                    updateAttendance();
                } else {
                    signMessage();
                }
                return true;
            }
            case 2: {
                return true;
            }
            default:
                return super.onContextItemSelected(item);
        }
    }

    @Override
    public void onDestroy() {
        if (getActivity() == null) {
            return;
        }

        // The success dialog's listener calls back into this fragment, so the dialog is dismissed
        // here; allowing state loss avoids a throw when state is already saved.
        SignatureSuccessDialog fragment = (SignatureSuccessDialog)
                getActivity().getSupportFragmentManager().findFragmentByTag(SignatureSuccessDialog.TAG);

        if (fragment != null) {
            fragment.dismissAllowingStateLoss();
        }
        super.onDestroy();
    }

    protected void translateMessage() {
        remoteFacade.translateMessage(messagesInfo.getMessage().getId(), translateMessageCallback);
    }

    @Click(R.id.tvUserImage)
    protected void linkToProfileClicked() {
        startActivity(UserProfileActivity.Companion.getInstance(requireContext()));
    }

    /**
     * Active only in edit mode. The picker starts from the tapped row's text and offers the time
     * unless the all-day switch is on.
     */
    @Click({R.id.tvDate, R.id.tv_end_event, R.id.tv_start_event})
    protected void onDateClicked(final TextView view) {
        if (!isEditMode) {
            return;
        }
        boolean showTime = !switchAbsenceAllDay.isChecked();

        showDatePickerDialog(view.getText().toString(), true,
                showTime, defaultDateFormatter, new DateTimePickerListener() {
                    @Override
                    public void onDateTimePicked(Date date) {
                        // For the due-date row, dueDate receives the date with time, which
                        // updateMessage later parses back; the row itself is relabelled in the
                        // default branch below.
                        if (view.getId() == R.id.tvDate) {
                            dueDate.setText(toDDMMYY_COMMA_HHMM(date));
                        }
                        // Start and end rows keep their label prefix and store the picked value in
                        // startDate or endDate; the due row shows the date with or without time.
                        switch (view.getId()) {
                            case R.id.tv_end_event:
                                if (showTime) {
                                    view.setText(String.format(getString(R.string.end), toDDMMYY_COMMA_HHMM(date)));
                                } else {
                                    view.setText(String.format(getString(R.string.end), toDDMMYY(date)));
                                }
                                endDate = date;
                                break;
                            case R.id.tv_start_event:
                                if (showTime) {
                                    view.setText(String.format(getString(R.string.start), toDDMMYY_COMMA_HHMM(date)));
                                } else {
                                    view.setText(String.format(getString(R.string.start), toDDMMYY(date)));
                                }
                                startDate = date;
                                break;
                            default:
                                if (showTime) {
                                    view.setText(defaultDateFormatter.format(date));
                                } else {
                                    view.setText(dateFormatter.format(date));
                                }
                        }
                    }

                    @Override
                    public void onClearClicked() {
                        // Clearing applies only to the due date: dueDate is emptied, which
                        // updateMessage turns into a null due date.
                        if (view.getId() == R.id.tvDate) {
                            dueDate.setText(null);
                            view.setText(R.string.add_a_date);
                        }
                    }
                });
    }

    /**
     * The current list is handed over and the returned list arrives in onActivityResult under
     * REQUEST_CODE_ATTACHMENTS; the new screen slides up while this one stays in place.
     */
    @Click({R.id.attachments, R.id.iv_attachments})
    protected void onAttachmentsClicked() {
        trackingClient.trackEvent(TrackingEvent.Action.AddAttachment.INSTANCE);

        startActivityForResult(AddAttachmentsActivity_.intent(getContext())
                .extra("EXTRA_ATTACHMENTS", (ArrayList<AttachmentFile>) attachmentsAdapter.getAttachments()).get(), REQUEST_CODE_ATTACHMENTS);
        requireActivity().overridePendingTransition(R.anim.slide_in_up, R.anim.stay);

    }

    /**
     * Relabels the start and end rows when the all-day switch flips: on shows dates only from
     * startDate and endDate, off shows the same days at 00:00 and 23:59. It also runs when
     * updateUI changes the switch state.
     */
    @CheckedChange(R.id.switch_absence_all_day)
    protected void onAllDaySwitchChanged(boolean isChecked) {
        try {
            if (isChecked) {
                tvStartEvent.setText(String.format(getString(R.string.start), toDDMMYY(startDate)));
                tvEndEvent.setText(String.format(getString(R.string.end), toDDMMYY(endDate)));
            } else {
                tvStartEvent.setText(String.format(getString(R.string.start), toDDMMYY_COMMA_HHMM(getAllDayAbsenceStartDate())));
                tvEndEvent.setText(String.format(getString(R.string.end), toDDMMYY_COMMA_HHMM(getAllDayAbsenceEndDate())));
            }
        } catch (ParseException ignored) {

        }
    }

    /**
     * Midnight of startDate's day in the default time zone. Hour, minute and second are zeroed but
     * milliseconds are kept, so 14:35:20.500 becomes 00:00:00.500.
     */
    private Date getAllDayAbsenceStartDate() throws ParseException {
        Calendar startCal = Calendar.getInstance();
        startCal.setTime(startDate);
        startCal.set(Calendar.HOUR_OF_DAY, 0);
        startCal.set(Calendar.MINUTE, 0);
        startCal.set(Calendar.SECOND, 0);
        return startCal.getTime();
    }

    /**
     * Last second of endDate's day; milliseconds are kept, so 09:10:05.250 becomes 23:59:59.250.
     */
    private Date getAllDayAbsenceEndDate() throws ParseException {
        Calendar endCal = Calendar.getInstance();
        endCal.setTime(endDate);
        endCal.set(Calendar.HOUR_OF_DAY, 23);
        endCal.set(Calendar.MINUTE, 59);
        endCal.set(Calendar.SECOND, 59);
        return endCal.getTime();
    }

    /**
     * Outside edit mode, back closes the screen. In edit mode, undefined messages with changes ask
     * before discarding, and everything else leaves edit mode directly through showPreviousScreen.
     */
    @Override
    public void onBackPressed() {
        Messages messages = messagesInfo.getMessage();
        if (messages == null) {
            return;
        }
        MessageTemplate messageTemplate = MessageTemplate.getMessageTemplateByName(getActivity(),
                messages.getMessageType());
        if (isEditMode) {
            if (messageTemplate == MessageTemplate.UNDEFINED) {
                if (messageHasChanges(messages)) {
                    DialogUtils.createAndShowDialog(getActivity(),
                            "",
                            getString(R.string.confirmation_dialog_changes), R.string.discard_changes, R.string.cancel, new DialogUtils.YesNoListener() {
                                @Override
                                public boolean onPositiveButtonClick() {
                                    showPreviousScreen(requireActivity(), requireActivity().findViewById(R.id.nc_toolbar));
                                    return true;
                                }

                                @Override
                                public boolean onNegativeButtonClick() {
                                    return true;
                                }
                            });
                } else {
                    showPreviousScreen(requireActivity(), requireActivity().findViewById(R.id.nc_toolbar));
                }
            } else {
                showPreviousScreen(requireActivity(), requireActivity().findViewById(R.id.nc_toolbar));
            }
        } else {
            requireActivity().finish();
        }
    }

    /**
     * Parse and JSON errors raised while building an edited message are logged under TAG and
     * otherwise ignored.
     */
    private void handleException(Exception e) {
        Log.e(TAG, e.getMessage());
    }
}
