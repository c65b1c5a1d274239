/*
 * Shows who has and has not signed one message, picked by messageId, and lets a user who is not a
 * parent send a reminder to those still unsigned. A loader fetches a SignaturesInfo. init starts
 * it the first time and each swipe-to-refresh restarts it. Each result goes through updateUI,
 * which stores it in signaturesInfo and fills the topic, recipients, summaries and list. The
 * options menu, the reminder dialog and tab switching all read that stored value, so they fall
 * back to defaults until a first load succeeds. The signed tab is position 0 and the not-signed
 * tab is position 1; the selected tab drives both the adapter filter and the summary text.
 */
package com.renvirix.ui.fragments;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.loader.app.LoaderManager;
import androidx.loader.content.Loader;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.renvirix.R;
import com.renvirix.data.entities.MessageRelatedPupils;
import com.renvirix.data.entities.Messages;
import com.renvirix.data.entities.SchoolClasses;
import com.renvirix.data.entities.Signature;
import com.renvirix.data.entities.SignatureItem;
import com.renvirix.data.entities.SignaturesInfo;
import com.renvirix.data.enums.MessageTemplate;
import com.renvirix.data.enums.OrganizationEmployeesType;
import com.renvirix.data.enums.OrganizationParticipantsType;
import com.renvirix.data.enums.SchoolOrganizationType;
import com.renvirix.data.facades.RemoteFacade;
import com.renvirix.data.helpers.StringsHelper;
import com.renvirix.data.loaders.SignaturesLoader;
import com.renvirix.settings.SettingsFacade;
import com.renvirix.tracking.TrackingEvent;
import com.renvirix.ui.adapters.AbstractSignaturesAdapter;
import com.renvirix.ui.adapters.ParentSignaturesAdapter;
import com.renvirix.ui.adapters.TeacherSignaturesAdapter;
import com.renvirix.utils.DialogUtils;
import com.google.android.material.tabs.TabLayout;
import com.google.common.util.concurrent.FutureCallback;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * One instance serves as loader callback, tab listener and refresh listener, so the LoaderManager,
 * TabLayout and SwipeRefreshLayout all call back into this fragment.
 */
public class SignaturesFragment extends BaseNeedAuthorizationFragment implements LoaderManager.LoaderCallbacks<SignaturesInfo>, TabLayout.OnTabSelectedListener, SwipeRefreshLayout.OnRefreshListener {

    public static final String TAG = "SignaturesFragment";

    /**
     * The view fields are assigned by the subclass once the layout exists, and set back to null in
     * its onDestroyView.
     */
    protected TextView recipients;
    protected TextView topic;
    protected TextView topicLabel;
    protected TabLayout tabLayout;
    protected TextView signaturesSummary;
    protected TextView attendanceSummary;
    protected ListView signaturesList;
    protected TextView emptyList;
    protected SwipeRefreshLayout swipeRefreshLayout;
    protected CardView signaturesCard;

    protected RemoteFacade remoteFacade;
    protected SettingsFacade settingsFacade;

    /**
     * Set directly on the instance rather than through the arguments bundle; it survives
     * recreation only through the saved-state bundle handled by the subclass.
     */
    protected String messageId;

    /**
     * Latest non-null load result; null until the first load delivers data, and replaced by each
     * later load.
     */
    private SignaturesInfo signaturesInfo;

    public static SignaturesFragment getInstance(final String messageId) {
        // Builds the subclass, because that subclass is what binds the views and facades before
        // init runs.
        final SignaturesFragment fragment = SignaturesFragment_.builder().build();
        fragment.messageId = messageId;
        return fragment;
    }

    @Override
    public void onCreate(@Nullable final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Without this, the framework never calls onCreateOptionsMenu or onPrepareOptionsMenu, so
        // the reminder item would not exist.
        setHasOptionsMenu(true);
    }

    @Override
    public void onCreateOptionsMenu(@NonNull final Menu menu, @NonNull final MenuInflater inflater) {
        inflater.inflate(R.menu.menu_reminder, menu);
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public void onPrepareOptionsMenu(@NonNull final Menu menu) {
        final MenuItem reminder = menu.findItem(R.id.remind);

        // With no data loaded yet, isAllSigned stays true, so the reminder stays hidden until a
        // result says someone has not signed.
        boolean isAllSigned = true;
        if (signaturesInfo != null && !signaturesInfo.isAllRecipientsSigned()) {
            isAllSigned = false;
        }

        // Example: a teacher viewing 3 signed out of 5 sees the item; a parent never does.
        // updateUI calls invalidateOptionsMenu so this runs again after every load.
        reminder.setVisible(!settingsFacade.isParent() && !isAllSigned);
    }

    public boolean onOptionsItemSelected(@NonNull final MenuItem item) {
        if (item.getItemId() != R.id.remind) {
            // Only the remind item is handled here; the item is still consumed when no data is
            // loaded, and then no dialog opens.
            return super.onOptionsItemSelected(item);
        }

        if (signaturesInfo != null) {
            DialogUtils.createAndShowDialog(requireActivity(),
                    getString(R.string.signatures_reminder_dialog_title),
                    getString(R.string.signatures_reminder_dialog_message),
                    new DialogUtils.YesNoListener() {
                        @Override
                        public boolean onPositiveButtonClick() {
                            trackingClient.trackEvent(TrackingEvent.Action.SendReminder.INSTANCE);
                            // The request runs asynchronously; its outcome reaches the callback
                            // field at the bottom of the class.
                            remoteFacade.notifyMessageRecipients(signaturesInfo.getMessages().getId(), callback);
                            // The success toast appears as soon as the request starts, not when it
                            // completes. A failure can later show a second, not-sent toast from
                            // callback.
                            Toast.makeText(getActivity(), R.string.signatures_reminder_sent_successfully,
                                    Toast.LENGTH_LONG).show();
                            return false;
                        }

                        @Override
                        public boolean onNegativeButtonClick() {
                            return false;
                        }
                    });
        }
        return true;
    }

    @SuppressLint("SetTextI18n")
    protected void init() {
        restartLoader();

        initTabs();

        swipeRefreshLayout.setOnRefreshListener(this);

        if (settingsFacade.isParent()) {
            signaturesSummary.setVisibility(View.GONE);
            attendanceSummary.setVisibility(View.GONE);
        } else {
            signaturesSummary.setVisibility(View.VISIBLE);
            attendanceSummary.setVisibility(View.VISIBLE);
        }
    }

    private void restartLoader() {
        // Posted to the view's queue, so the spinner is switched on in a later pass rather than in
        // the middle of init.
        swipeRefreshLayout.post(() -> swipeRefreshLayout.setRefreshing(true));

        // restartLoader drops any running or finished load with id 0 and builds a new one through
        // onCreateLoader. A refresh therefore always fetches again instead of redelivering the
        // cached result.
        LoaderManager.getInstance(this).restartLoader(0, null, this);
    }

    private void initTabs() {
        // The signed tab is added already selected. The listener is attached only after both tabs
        // exist, so adding them fires no onTabSelected call.
        tabLayout.addTab(tabLayout.newTab().setText(R.string.msg_signed_label), true);
        tabLayout.addTab(tabLayout.newTab().setText(R.string.msg_not_signed_label));
        tabLayout.addOnTabSelectedListener(this);
    }

    /**
     * Runs only with non-null data. It stops the spinner, reveals the card and stores the data,
     * and everything after that reads from it.
     */
    private void updateUI(final SignaturesInfo signaturesInfo) {
        swipeRefreshLayout.setRefreshing(false);
        signaturesCard.setVisibility(View.VISIBLE);

        this.signaturesInfo = signaturesInfo;

        final Messages messages = signaturesInfo.getMessages();
        // A message type with no matching template gives null. Switching on a null enum throws, so
        // unmatched names are mapped to UNDEFINED and land in the default branch.
        MessageTemplate messageTemplate = MessageTemplate.getMessageTemplateByName(getContext(), messages.getMessageType());
        if (messageTemplate == null) {
            messageTemplate = MessageTemplate.UNDEFINED;
        }
        switch (messageTemplate) {
            // Absence and emergency messages show a fixed topic instead of the message's own
            // topic; payment messages keep their topic but relabel it as the payment reason.
            case ABSENCE:
                topic.setText(R.string.absence);
                topicLabel.setText(R.string.msg_topic_label);
                break;

            case EMERGENCY:
                topic.setText(R.string.emergency);
                topicLabel.setText(R.string.msg_topic_label);
                break;

            case PAYMENT:
                topic.setText(messages.getTopic());
                topicLabel.setText(R.string.payment_reason);
                break;

            default:
                topic.setText(messages.getTopic());
                topicLabel.setText(R.string.msg_topic_label);
        }

        // updateSummary sets signaturesSummary, but updateSignaturesList then calls onTabSelected,
        // which replaces that text with the tab-specific summary. Only the attendance text from
        // updateSummary remains.
        updateRecipients(signaturesInfo);
        updateSummary(signaturesInfo);

        updateSignaturesList(signaturesInfo.getSignatures());

        // Makes the framework call onPrepareOptionsMenu again, so the reminder item reflects the
        // new signed state.
        getActivity().invalidateOptionsMenu();
    }

    private void updateSummary(final SignaturesInfo signaturesInfo) {
        String teachersForSign = null;
        final int signaturesCount = signaturesInfo.getSignatures().size();
        final OrganizationParticipantsType participantsType = settingsFacade.getOrganizationParticipantsType();
        final OrganizationEmployeesType employeesType = settingsFacade.getOrganizationEmployeesType();
        // For teachers and parents, the summary reads as signed count over total signatures, for
        // example 3 and 5. For any other role the attendance text is left as it was and the
        // summary text is set to null.
        switch (settingsFacade.getActiveRole()) {
            case TEACHER:
                teachersForSign = StringsHelper.getString(getContext(), R.string.signatures_sign_parents_summary, employeesType, participantsType, signaturesInfo.getSignedCount(), signaturesCount);
                attendanceSummary.setText(getString(R.string.signatures_attend_parents_summary, String.valueOf(signaturesInfo.getAttendCount())));
                break;
            case PARENT:
                teachersForSign = StringsHelper.getString(getContext(), R.string.signatures_sign_teachers_summary, employeesType, participantsType, signaturesInfo.getSignedCount(), signaturesCount);
                attendanceSummary.setText(getString(R.string.signatures_attend_teachers_summary, String.valueOf(signaturesInfo.getAttendCount())));
                break;
        }

        signaturesSummary.setText(teachersForSign);
    }

    /**
     * Parents get person rows, while other roles get one row per signature through
     * TeacherSignaturesAdapter. With no signatures a parent gets a null adapter, which clears the
     * list and lets the empty view show.
     */
    private void updateSignaturesList(final List<Signature> signatures) {
        AbstractSignaturesAdapter adapter = null;
        if (settingsFacade.isParent()) {
            if (signatures.size() > 0) {
                final List<SignatureItem> signatureItems = new ArrayList<>();
                final MessageRelatedPupils messageRelatedPupils = signatures.get(0).getRelatedPupils();
                // If the first signature has no signer yet, every recipient of every signature
                // becomes an unsigned row with a null date; two signatures with two names each
                // give four rows. Otherwise a single row shows who signed and when.
                if (TextUtils.isEmpty(messageRelatedPupils.getSignedByUserId())) {
                    for (final Signature signature : signatures) {
                        final MessageRelatedPupils relatedPupil = signature.getRelatedPupils();
                        // The loop is bounded by the names list, and the same index is read from
                        // the ids list, so ids and names are paired by position.
                        for (int i = 0; i < relatedPupil.getUserRecipientsNames().size(); i++) {
                            signatureItems.add(new SignatureItem(relatedPupil.getUserRecipientsIds().get(i), relatedPupil.getUserRecipientsNames().get(i), null));
                        }
                    }
                } else {
                    signatureItems.add(new SignatureItem(messageRelatedPupils.getSignedByUserId(), messageRelatedPupils.getSignedByUserName(), messageRelatedPupils.getSigningDate()));
                }
                adapter = new ParentSignaturesAdapter(requireContext(), signatureItems);
            }
        } else {
            adapter = new TeacherSignaturesAdapter(requireContext(), signatures);
        }

        // The filter is applied for the currently selected tab before the adapter is attached, so
        // a refresh keeps the tab the user was on.
        onTabSelected(adapter, tabLayout.getSelectedTabPosition());
        signaturesList.setAdapter(adapter);

        // The empty view appears when the adapter is null or the filtered rows are empty;
        // onTabSelected sets its text.
        signaturesList.setEmptyView(emptyList);

        // A new listener replaces the previous one on each load.
        signaturesList.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(final AbsListView view, final int scrollState) {
            }

            @Override
            public void onScroll(final AbsListView view, final int firstVisibleItem, final int visibleItemCount, final int totalItemCount) {
                // Pull-to-refresh is only allowed while the list is scrolled to the very top
                int firstVisiblePosition = 0;
                if (signaturesList != null && signaturesList.getChildCount() != 0) {
                    // A first child with a negative top is partly scrolled off even though
                    // firstVisibleItem is 0. For example, a top of -12 disables refresh, while a
                    // top of 0 or more allows it.
                    firstVisiblePosition = signaturesList.getChildAt(0).getTop();
                }
                swipeRefreshLayout.setEnabled(firstVisibleItem == 0 && firstVisiblePosition >= 0);
            }
        });
    }

    @SuppressLint("SetTextI18n")
    private void updateRecipients(final SignaturesInfo signaturesInfo) {
        final List<Signature> signatures = signaturesInfo.getSignatures();
        if (signatures.isEmpty()) {
            return;
        }
        final boolean isPA = SchoolOrganizationType.Companion.get(settingsFacade.getSchoolOrganizationType()) == SchoolOrganizationType.PARENT_ASSOCIATION;
        switch (settingsFacade.getActiveRole()) {
            case TEACHER:
                final Signature signature = signatures.get(0);
                final String classId = settingsFacade.getCurrentClassId();
                // Here the organization types come from the current class record, while
                // updateSummary and onTabSelected read them from settingsFacade.
                final SchoolClasses currentClass = persistenceFacade.getClassById(classId);
                final OrganizationParticipantsType participantsType = currentClass.getOrganizationParticipantsType();
                final OrganizationEmployeesType employeesType = currentClass.getOrganizationEmployeesType();
                // A single signature names its one pupil; several signatures get a generic all or
                // several text.
                if (signatures.size() == 1) {
                    recipients.setText(StringsHelper.getString(getContext(), R.string.recipient_parents, employeesType, participantsType, signature.getRelatedPupils().getPupilName()));
                } else {
                    if (signaturesInfo.getMessages().getRecipientsType().equals("All")) {
                        final int textId = isPA ? R.string.all_parents_pa : R.string.all_parents;
                        recipients.setText(StringsHelper.getString(getContext(), textId, employeesType, participantsType));
                    } else {
                        final int textId = isPA ? R.string.several_parents_pa : R.string.several_parents;
                        recipients.setText(StringsHelper.getString(getContext(), textId, employeesType, participantsType));
                    }
                }
                break;

            case PARENT:
                // Only the first signature's recipient names count. Exactly one name is shown as
                // it is; zero or several names fall to the generic teachers text.
                final String[] parentsNames = signatures.get(0).getRelatedPupils().getUserRecipientsNames().toArray(new String[0]);
                final String currentClassId = settingsFacade.getCurrentClassId();
                final SchoolClasses currentSchoolClass = persistenceFacade.getClassById(currentClassId);
                final OrganizationParticipantsType orgParticipantsType = currentSchoolClass.getOrganizationParticipantsType();
                final OrganizationEmployeesType orgEmployeesType = currentSchoolClass.getOrganizationEmployeesType();
                if (parentsNames.length == 1) {
                    recipients.setText(parentsNames[0]);
                } else {
                    if (signaturesInfo.getMessages().getRecipientsType().equals("All")) {
                        final int textRes = isPA ? R.string.all_teachers_pa : R.string.all_teachers;
                        recipients.setText(StringsHelper.getString(getContext(), textRes, orgEmployeesType, orgParticipantsType));
                    } else {
                        final int textRes = isPA ? R.string.several_teachers_pa : R.string.several_teachers;
                        recipients.setText(StringsHelper.getString(getContext(), textRes, orgEmployeesType, orgParticipantsType));
                    }
                }
                break;
        }
    }

    /**
     * Position 0 means signed and any other position is treated as not signed. setCurrentFilter
     * sets the mode, and filter(null) re-runs filtering with that mode.
     */
    private void onTabSelected(final AbstractSignaturesAdapter adapter, final int position) {
        if (adapter != null) {
            adapter.setCurrentFilter(position);
            adapter.getFilter().filter(null);
        }

        final boolean isSignedTab = position == 0;
        // The empty text is set before the null check, so it matches the tab even before the first
        // load.
        emptyList.setText(isSignedTab ? R.string.signatures_no_signed : R.string.signatures_no_not_signed);
        if (signaturesInfo == null) return;

        String summaryText = null;
        final int signaturesCount = this.signaturesInfo.getSignatures().size();
        final OrganizationEmployeesType employeesType = settingsFacade.getOrganizationEmployeesType();
        final OrganizationParticipantsType participantsType = settingsFacade.getOrganizationParticipantsType();
        switch (this.settingsFacade.getActiveRole()) {
            case TEACHER:
                // The signed tab shows signedCount of the total and the other tab shows
                // notSignedCount of the total; with 3 signed of 5, switching to the not-signed tab
                // shows the not-signed count against 5.
                summaryText = isSignedTab
                        ? StringsHelper.getString(getContext(), R.string.signatures_sign_parents_summary, employeesType, participantsType, this.signaturesInfo.getSignedCount(), signaturesCount)
                        : StringsHelper.getString(getContext(), R.string.signatures_no_sign_parents_summary, employeesType, participantsType, this.signaturesInfo.getNotSignedCount(), signaturesCount);
                break;
            case PARENT:
                summaryText = isSignedTab
                        ? StringsHelper.getString(getContext(), R.string.signatures_sign_teachers_summary, employeesType, participantsType, this.signaturesInfo.getSignedCount(), signaturesCount)
                        : StringsHelper.getString(getContext(), R.string.signatures_no_sign_teachers_summary, employeesType, participantsType, this.signaturesInfo.getNotSignedCount(), signaturesCount);
                break;
        }

        // INVISIBLE keeps the view's space in the layout, unlike the GONE set for parents in init.
        attendanceSummary.setVisibility(isSignedTab && needAttendance(this.signaturesInfo.getMessages()) ? View.VISIBLE : View.INVISIBLE);
        signaturesSummary.setText(summaryText);
    }

    /**
     * Returns false for null messages. Otherwise it requires an appointments date, and a known
     * template can still forbid attendance; an unknown template allows it, so the date alone
     * decides.
     */
    private boolean needAttendance(final Messages messages) {
        if (messages == null) return false;
        final Date appointmentsDate = messages.getAppointmentsDate();
        boolean appointmentsAllowed = true;
        final MessageTemplate messageTemplate = MessageTemplate.getMessageTemplateByName(getContext(), messages.getMessageType());
        if (messageTemplate != null) {
            appointmentsAllowed = messageTemplate.canAttendanceRequired();
        }
        return appointmentsDate != null && appointmentsAllowed;
    }

    @NonNull
    @Override
    public Loader<SignaturesInfo> onCreateLoader(final int loaderId, final Bundle args) {
        return new SignaturesLoader(getContext(), messageId);
    }

    @Override
    public void onLoadFinished(final Loader<SignaturesInfo> loader, final SignaturesInfo data) {
        // A null result leaves the previous content, the stored signaturesInfo and the refresh
        // indicator as they were.
        if (data != null) {
            updateUI(data);
        }
    }

    @Override
    public void onLoaderReset(final Loader<SignaturesInfo> loader) {
    }

    @Override
    public void onTabSelected(final TabLayout.Tab tab) {
        // The list adapter may be null, before data arrives or for a parent with no signatures;
        // the overload handles that. Any adapter set here must be an AbstractSignaturesAdapter for
        // the cast to hold.
        onTabSelected((AbstractSignaturesAdapter) signaturesList.getAdapter(), tab.getPosition());
    }

    @Override
    public void onTabUnselected(final TabLayout.Tab tab) {
    }

    @Override
    public void onTabReselected(final TabLayout.Tab tab) {
    }

    @Override
    public void onRefresh() {
        // Only reloads; the tabs and listeners wired by init are not added again.
        restartLoader();
    }

    /**
     * Success does nothing because the sent toast was already shown. On failure, onHandleError
     * gets the first chance, and the not-sent toast appears only when it returns false.
     */
    private final FutureCallback<Void> callback = new FutureCallback<Void>() {
        @Override
        public void onSuccess(final Void result) {
        }

        @Override
        public void onFailure(@NonNull final Throwable error) {
            if (onHandleError(error)) return;

            Toast.makeText(getContext(), R.string.signatures_reminder_was_not_sent, Toast.LENGTH_LONG).show();
        }
    };
}
