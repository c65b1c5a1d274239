/*
 * Screen for picking who receives a message being composed, with switches for colleague sharing,
 * signatures and replies. init sets up the empty-state texts, switch defaults and the
 * RecipientsAdapter according to whether the user is a parent. It then starts loaders by active
 * role: teachers load the class pupils and their own teacher info, and parents load the class
 * teachers. List results go through updateUI, while the teacher-info result shows and sets up the
 * option switches. The send action may first warn about teachers in quiet hours. signMessage then
 * copies the switch states onto messageInfo.message, and getRecipients turns the adapter's
 * selection into ids.
 */
package com.renvirix.ui.fragments;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.Group;
import androidx.loader.app.LoaderManager;
import androidx.loader.content.Loader;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.renvirix.R;
import com.renvirix.data.entities.Messages;
import com.renvirix.data.entities.Person;
import com.renvirix.data.entities.Pupils;
import com.renvirix.data.entities.SendMessageInfo;
import com.renvirix.data.entities.TeacherToClasses;
import com.renvirix.data.enums.MessageTemplate;
import com.renvirix.data.enums.RoleType;
import com.renvirix.data.helpers.StringsHelper;
import com.renvirix.data.helpers.TeacherQuietHoursHelper;
import com.renvirix.data.loaders.PupilsFromClassLoader;
import com.renvirix.data.loaders.TeacherInfoLoader;
import com.renvirix.data.loaders.TeacherToClassLoader;
import com.renvirix.ui.activities.hint.HintPrivateModeActivity_;
import com.renvirix.ui.adapters.RecipientsAdapter;
import com.renvirix.ui.adapters.listeners.OnCheckBoxSelectedAllClickedListener;
import com.renvirix.ui.views.CustomSwitchView;
import com.renvirix.utils.DialogUtils;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.ViewById;

import java.util.ArrayList;
import java.util.List;

/**
 * Listens for swipe-to-refresh, which restarts the role's loaders, and for select-all changes from
 * the adapter, which relabel the filter text.
 */
public class ChooseRecipientsFragment extends SendMessageBaseFragment
        implements SwipeRefreshLayout.OnRefreshListener, OnCheckBoxSelectedAllClickedListener {

    public static final String TAG = "ChooseRecipientsFragment";

    /**
     * Checked means the message may be read by colleagues; signMessage stores the inverse as the
     * message's private flag for non-parent creators.
     */
    @ViewById(R.id.cb_private_mode)
    CustomSwitchView cbPrivateMode;
    @ViewById(R.id.cb_signature_allowed)
    CustomSwitchView cbSignatureAllowed;
    @ViewById(R.id.cb_answers_allowed)
    CustomSwitchView cbAnswersAllowed;

    @ViewById(R.id.group_signature)
    Group gpSignature;

    @ViewById(R.id.group_answers)
    Group gpAnswers;


    @ViewById(R.id.ll_placeholder)
    LinearLayout llPlaceholder;
    @ViewById(R.id.tv_empty_text1)
    TextView tvEmptyText1;
    @ViewById(R.id.tv_empty_text2)
    TextView tvEmptyText2;
    @ViewById(R.id.iv_empty_state)
    ImageView ivEmptyState;
    @ViewById(R.id.filter_all)
    TextView tvFilterAll;

    @ViewById(R.id.recipients_list)
    RecyclerView recipientsList;

    @ViewById(R.id.swipe_refresh_layout)
    SwipeRefreshLayout swipeRefreshLayout;

    @ViewById(R.id.divider)
    View viewDivider;

    /**
     * Created in init; hasQuietRecipients treats a null adapter as having no selection.
     */
    private RecipientsAdapter adapter;

    /**
     * The class id is read each time a loader is created, so restartLoader in onRefresh picks up
     * the current class.
     */
    private final LoaderManager.LoaderCallbacks<List<Pupils>> pupilsLoaderCallbacks = new LoaderManager.LoaderCallbacks<List<Pupils>>() {

        @Override
        public Loader<List<Pupils>> onCreateLoader(int id, Bundle args) {
            return new PupilsFromClassLoader(getActivity(),
                    settingsFacade.getCurrentClassId());
        }

        @Override
        public void onLoadFinished(Loader<List<Pupils>> loader, List<Pupils> data) {
            updateUI(data);
        }

        @Override
        public void onLoaderReset(Loader<List<Pupils>> loader) {
        }
    };

    /**
     * Used only for the parent role; it loads the teachers of the current class as selectable
     * recipients.
     */
    private final LoaderManager.LoaderCallbacks<List<TeacherToClasses>> teachersLoaderCallbacks = new LoaderManager.LoaderCallbacks<List<TeacherToClasses>>() {

        @Override
        public Loader<List<TeacherToClasses>> onCreateLoader(int id, Bundle args) {
            return new TeacherToClassLoader(getActivity(),
                    settingsFacade.getCurrentClassId());
        }

        @Override
        public void onLoadFinished(Loader<List<TeacherToClasses>> loader, List<TeacherToClasses> data) {
            updateUI(data);
        }

        @Override
        public void onLoaderReset(Loader<List<TeacherToClasses>> loader) {
        }
    };

    private final LoaderManager.LoaderCallbacks<TeacherToClasses> teacherInfoCallback = new LoaderManager.LoaderCallbacks<TeacherToClasses>() {
        @Override
        public Loader<TeacherToClasses> onCreateLoader(int id, Bundle args) {
            return new TeacherInfoLoader(getActivity());
        }

        @Override
        public void onLoadFinished(Loader<TeacherToClasses> loader, TeacherToClasses data) {
            // init hides the switch, so only the first result after init seeds its check from the
            // sharing preference. Later results from a refresh find it visible (set below) and
            // keep the user's choice.
            if (cbPrivateMode.getVisibility() != View.VISIBLE) {
                cbPrivateMode.setChecked(data.isShareMessageWithColleagues());
            }
            if (!settingsFacade.isParent()) {
                cbPrivateMode.setVisibility(View.VISIBLE);

                final MessageTemplate template = MessageTemplate.getMessageTemplateByName(getContext(), messageInfo.message.getMessageType());

                // Signature is offered only for UNDEFINED or EMERGENCY templates, and answers are
                // hidden only for EMERGENCY. For example, EMERGENCY shows signature and hides
                // answers, while any other named template shows answers and hides signature.
                gpSignature.setVisibility(template == MessageTemplate.UNDEFINED || template == MessageTemplate.EMERGENCY ? View.VISIBLE : View.GONE);

                gpAnswers.setVisibility(template == MessageTemplate.EMERGENCY ? View.GONE : View.VISIBLE);

                // Called after the switch became visible, so the layout listener in
                // showHintIfNeeded measures a laid-out view.
                showHintIfNeeded();
            }
        }

        @Override
        public void onLoaderReset(Loader<TeacherToClasses> loader) {
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without this the fragment's onCreateOptionsMenu, which adds the send action, is not
        // called.
        setHasOptionsMenu(true);
    }

    @AfterViews
    @Override
    protected void init() {
        super.init();

        final boolean parent = settingsFacade.isParent();

        swipeRefreshLayout.setOnRefreshListener(this);

        // Parents see the no-teachers text with no second line; others see the no-students text
        // plus a second line.
        tvEmptyText1.setText(parent ? StringsHelper.getString(getContext(), R.string.no_teachers_in_class, employeesType, null) : StringsHelper.getString(getContext(), R.string.there_are_no_students, employeesType, null));
        tvEmptyText2.setVisibility(parent ? View.GONE : View.VISIBLE);
        tvEmptyText2.setText(StringsHelper.getString(getContext(), R.string.use_your_browser_add_students, employeesType, null));

        ivEmptyState.setImageResource(parent ? R.drawable.ic_no_teachers : R.drawable.ic_pupils_empty_state);
        cbPrivateMode.setSubtitle(getString(R.string.allow_colleagues_to_read_message));
        // All option switches stay hidden until the teacher-info loader reports, and for parents
        // they stay hidden.
        cbPrivateMode.setVisibility(View.GONE);
        gpSignature.setVisibility(View.GONE);
        gpAnswers.setVisibility(View.GONE);
        // Parent defaults: no signature, not shared with colleagues, answers allowed. Teachers
        // only get the sharing switch checked here; their other switches get values elsewhere.
        if (parent) {
            cbSignatureAllowed.setChecked(false);
            cbPrivateMode.setChecked(false);
            cbAnswersAllowed.setChecked(true);
        } else {
            cbPrivateMode.setChecked(true);
        }

        adapter = new RecipientsAdapter(this, settingsFacade.isParent());
        recipientsList.setLayoutManager(new LinearLayoutManager(getContext()));
        recipientsList.addItemDecoration(new DividerItemDecoration(requireContext(), DividerItemDecoration.VERTICAL));
        // With no item animator, rows rebound after selection changes redraw without change
        // animations.
        recipientsList.setItemAnimator(null);
        recipientsList.setAdapter(adapter);

        // Posted to the view's queue so the spinner starts after the current pass; updateUI turns
        // it off when data arrives.
        swipeRefreshLayout.post(() -> swipeRefreshLayout.setRefreshing(true));

        // Loader ids: PUPILS_LOADER_ID - pupils of class, TEACHERS_LOADER_ID - teachers of class,
        // TEACHER_LOADER_ID - teacher info
        switch (settingsFacade.getActiveRole()) {
            // Teachers run two loaders in parallel: pupils fill the list and teacher info reveals
            // the option switches.
            case TEACHER: {
                LoaderManager.getInstance(this).initLoader(PUPILS_LOADER_ID, null, pupilsLoaderCallbacks);
                // Teacher info uses the fragment's LoaderManager, like the other two.
                LoaderManager.getInstance(this).initLoader(TEACHER_LOADER_ID, null, teacherInfoCallback);
                break;
            }
            case PARENT: {
                LoaderManager.getInstance(this).initLoader(TEACHERS_LOADER_ID, null, teachersLoaderCallbacks);
                break;
            }
            // Any other role starts no loader, so updateUI never runs and the spinner started
            // above keeps showing.
            default:
                break;
        }
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, final MenuInflater inflater) {
        inflater.inflate(R.menu.menu_choose_recepients, menu);
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The method returns true for any item, and only the send action does work.
        if (item.getItemId() == R.id.action_send) {
            // If a selected teacher is in quiet hours, the dialog asks first and signs only on the
            // positive button.
            if (hasQuietRecipients()) {
                showQuietInfoDialog();
            } else {
                signMessage();
            }
        }
        return true;
    }

    private void showHintIfNeeded() {
        if (settingsFacade.getNeedShowHintPrivateMode()) {
            // The flag is cleared before the hint is scheduled, so a later teacher-info result
            // does not show the hint again.
            settingsFacade.setNeedShowHintPrivateMode(false);
            cbPrivateMode.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    // Removed on the first layout pass so the hint activity starts at most once
                    // per call.
                    cbPrivateMode.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    int[] location = new int[2];
                    // Screen position and measured size are known only after layout; they are
                    // passed as the hint's anchor.
                    cbPrivateMode.getLocationOnScreen(location);

                    HintPrivateModeActivity_.intent(requireContext())
                            .anchorViewHeight(cbPrivateMode.getMeasuredHeight())
                            .anchorViewWidth(cbPrivateMode.getMeasuredWidth())
                            .anchorViewX(location[0])
                            .anchorViewY(location[1]).start();
                }
            });
        }
    }

    /**
     * True as soon as one selected recipient is a TeacherToClasses in quiet hours or a weekend;
     * selected pupils never count. With no adapter or an empty selection the result is false.
     */
    private boolean hasQuietRecipients() {
        if (adapter == null) {
            return false;
        }
        List<? extends Person> selectedRecipient = adapter.getSelectedList();
        for (Person person : selectedRecipient) {
            if (person instanceof TeacherToClasses) {
                TeacherToClasses teacher = (TeacherToClasses) person;
                if (TeacherQuietHoursHelper.isNowQuietHoursOrWeekends(teacher)) {
                    return true;
                }
            }
        }
        return false;
    }

    private void showQuietInfoDialog() {
        DialogUtils.createAndShowDialog(requireActivity(),
                R.layout.dialog_alert_muted_push_notifications,
                R.string.ok, R.string.cancel,
                new DialogUtils.YesNoListener() {

                    @Override
                    public boolean onPositiveButtonClick() {
                        signMessage();
                        return false;
                    }

                    @Override
                    public boolean onNegativeButtonClick() {
                        return false;
                    }
                });
    }

    @Override
    protected void signMessage() {
        final Messages message = messageInfo.message;
        // The switch states are copied onto the message just before signing, so later switch
        // changes are not reflected.
        message.setInstantMessagesAllowed(cbAnswersAllowed.isChecked());
        message.setSignatureRequired(cbSignatureAllowed.isChecked());
        // The creator role is looked up from the lower-cased actor type stored on the message.
        RoleType role = RoleType.get(message.getCreatedAsActorType().toLowerCase());

        // Parent-created messages are never private; otherwise private is the inverse of the
        // sharing switch, so checked gives private false.
        if (role == RoleType.PARENT) {
            message.setPrivate(false);
        } else {
            message.setPrivate(!cbPrivateMode.isChecked());
        }
        super.signMessage();
    }

    /**
     * Shared by both list loaders; it shows the placeholder for an empty list and the select-all
     * text and divider otherwise.
     */
    protected void updateUI(List<? extends Person> data) {
        adapter.setRecipients(data);
        llPlaceholder.setVisibility(data.isEmpty() ? View.VISIBLE : View.GONE);
        if (!settingsFacade.isParent()) {
            // Only non-parents get the select-all text.
            tvFilterAll.setVisibility(data.isEmpty() ? View.GONE : View.VISIBLE);
        }
        viewDivider.setVisibility(data.isEmpty() ? View.GONE : View.VISIBLE);

        // A parent whose class has exactly one teacher gets that teacher's selection toggled
        // automatically.
        if (settingsFacade.isParent() && data.size() == 1) {
            adapter.toggleSelectAll();
        }
        // Stops the spinner started in init or by a swipe.
        swipeRefreshLayout.setRefreshing(false);
    }

    @Click
    protected void filterAllClicked() {
        adapter.toggleSelectAll();
    }

    @Override
    public List<String> getRecipients() {
        List<String> pupilsIds = new ArrayList<>();
        // For parents each selected item is cast to TeacherToClasses and its teacher id is used;
        // otherwise the person's own id is used.
        for (Person pupil : adapter.getSelectedList()) {
            if (settingsFacade.isParent()) {
                pupilsIds.add(((TeacherToClasses) pupil).getTeacherId());
            } else {
                pupilsIds.add(pupil.getId());
            }
        }
        return pupilsIds;
    }

    @Override
    public void onRefresh() {
        // restartLoader drops the running loader and creates a new one through onCreateLoader;
        // roles other than teacher and parent restart nothing.
        switch (settingsFacade.getActiveRole()) {
            case TEACHER: {
                LoaderManager.getInstance(this).restartLoader(PUPILS_LOADER_ID, null, pupilsLoaderCallbacks);
                LoaderManager.getInstance(this).restartLoader(TEACHER_LOADER_ID, null, teacherInfoCallback);
                break;
            }
            case PARENT: {
                LoaderManager.getInstance(this).restartLoader(TEACHERS_LOADER_ID, null, teachersLoaderCallbacks);
                break;
            }
        }
    }

    /**
     * Builds through ChooseRecipientsFragment_'s builder; messageInfo is set as a field, not put
     * in the arguments bundle.
     */
    public static ChooseRecipientsFragment getInstance(SendMessageInfo messageInfo) {
        ChooseRecipientsFragment fragment = ChooseRecipientsFragment_.builder().build();
        fragment.messageInfo = messageInfo;
        return fragment;
    }

    @Override
    public void checkBoxClicked(boolean isSelectedAll) {
        // isSelectedAll chooses the label for the filter text: deselect when everything is
        // selected, select otherwise.
        tvFilterAll.setText(getString(isSelectedAll ? R.string.deselect_all_recipients : R.string.select_all_recipients));
    }
}
