/*
 * Lets the user pick the recipients of a message and set its answer and signature options before
 * it is sent. `init` runs once the views are bound. It sets up the empty state for a parent or a
 * teacher, points the list adapter at the view model and starts loaders for the active role. It
 * then keeps the list, placeholder and spinner in step with the view model's participants. The
 * teacher info loader decides whether the private mode row and the signature and answers options
 * appear. Sending from the menu copies the switch states onto `messageInfo.message` before handing
 * over to the base class.
 */
package com.renvirix.ui.fragments

import android.os.Bundle
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewTreeObserver
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.Group
import androidx.loader.app.LoaderManager
import androidx.loader.content.Loader
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.renvirix.R
import com.renvirix.data.entities.SendMessageInfo
import com.renvirix.data.entities.TeacherToClasses
import com.renvirix.data.enums.MessageTemplate
import com.renvirix.data.enums.RoleType
import com.renvirix.data.helpers.StringsHelper
import com.renvirix.data.loaders.TeacherInfoLoader
import com.renvirix.data.loaders.TeacherToClassLoader
import com.renvirix.presentation.adapter.participants.ChooseParticipantsAdapter
import com.renvirix.presentation.screen.message.event.EditEventMessageViewModel
import com.renvirix.presentation.screen.messagechoosecolleagues.MessageChooseColleaguesFragment
import com.renvirix.ui.activities.hint.HintPrivateModeActivity_
import com.renvirix.ui.adapters.listeners.OnCheckBoxSelectedAllClickedListener
import com.renvirix.ui.views.CustomNavigateSettingsView
import com.renvirix.ui.views.CustomSwitchView
import com.renvirix.utils.DialogUtils
import org.androidannotations.annotations.AfterViews
import org.androidannotations.annotations.Click
import org.androidannotations.annotations.EFragment
import org.androidannotations.annotations.ViewById
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import java.util.ArrayList
import java.util.Locale

@EFragment(R.layout.fragment_choose_recipients)
open class ChooseMessageRecipientsFragment : SendMessageBaseFragment(), SwipeRefreshLayout.OnRefreshListener,
    OnCheckBoxSelectedAllClickedListener {

    /**
     * Hidden in `init` and shown only when teacher info finishes loading for a non-parent user;
     * tapping it opens the colleague chooser, and it displays the co-sender count.
     */
    @ViewById
    lateinit var cbPrivateMode: CustomNavigateSettingsView

    @ViewById
    lateinit var cbSignatureAllowed: CustomSwitchView

    @ViewById
    lateinit var cbAnswersAllowed: CustomSwitchView

    @ViewById
    lateinit var gpSignature: Group

    @ViewById
    lateinit var gpAnswers: Group

    @ViewById
    lateinit var tvFilterAll: TextView

    @ViewById
    lateinit var ivEmptyState: ImageView
    @ViewById
    lateinit var tvEmptyText1: TextView
    @ViewById
    lateinit var tvEmptyText2: TextView

    @ViewById
    lateinit var llPlaceholder: LinearLayout

    @ViewById
    lateinit var viewDivider: View

    @ViewById
    lateinit var recipientsList: RecyclerView

    @ViewById
    lateinit var swipeRefreshLayout: SwipeRefreshLayout

    @ViewById
    @JvmField
    protected var toolbar: Toolbar? = null

    /**
     * Koin creates the view model lazily from the message id, `false` and the current school id,
     * so `messageInfo` must already be assigned, as `getInstance` does, before `init` first reads
     * `viewModel`.
     */
    private val viewModel by viewModel<EditEventMessageViewModel> {
        parametersOf(
            messageInfo.message.id,
            false,
            settingsFacade.getCurrentSchoolId()
        )
    }

    /**
     * Colleague ids from the chooser's fragment result; null until a result arrives.
     */
    private var selectedColleagues: ArrayList<String>? = null

    /**
     * Shows the view model's co-sender count on the private mode row; when that count has no value
     * yet, the row is left unchanged.
     */
    private fun setColleaguesCount() {
        viewModel.coSendersCount.value?.let {
            cbPrivateMode.setCount(it)
        }
    }

    private lateinit var adapter: ChooseParticipantsAdapter

    /**
     * Options menu participation is enabled here, which is what makes `onCreateOptionsMenu` and
     * `onOptionsItemSelected` get called for the send action.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setHasOptionsMenu(true)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Registered on the activity's fragment manager because the colleague chooser is added to
        // that manager; tying it to `viewLifecycleOwner` drops the listener when this fragment's
        // view is destroyed.
        requireActivity().supportFragmentManager.setFragmentResultListener(
            COLLEAGUES_LIST_BUNDLE,
            viewLifecycleOwner
        ) { requestKey, bundle ->
            selectedColleagues = bundle.getStringArrayList(COLLEAGUES_LIST)
            setColleaguesCount()
        }
    }

    @AfterViews
    override fun init() {
        super.init()
        val parent = settingsFacade.isParent
        swipeRefreshLayout.setOnRefreshListener(this)

        tvEmptyText1.text = if (parent) StringsHelper.getString(
            context,
            R.string.no_teachers_in_class,
            employeesType, null
        ) else StringsHelper.getString(
            context,
            R.string.there_are_no_students,
            employeesType, null
        )
        // Parents see only the first empty-state line; the second one, about adding students, is
        // for teachers.
        tvEmptyText2.visibility = if (parent) View.GONE else View.VISIBLE
        tvEmptyText2.text = StringsHelper.getString(
            context,
            R.string.use_your_browser_add_students,
            employeesType,
            null
        )
        ivEmptyState.setImageResource(if (parent) R.drawable.ic_no_teachers else R.drawable.ic_pupils_empty_state)
        // The private mode row and both option groups start hidden; only the teacher info callback
        // can reveal them, and parents never start that loader.
        cbPrivateMode.visibility = View.GONE

        gpSignature.visibility = View.GONE
        gpAnswers.visibility = View.GONE

        // Parents get fixed defaults of no signature and answers allowed; `signMessage` still
        // reads these switches even though their groups stay hidden.
        if (parent) {
            cbSignatureAllowed.setChecked(false)
            cbAnswersAllowed.setChecked(true)
        }

        // The chooser is added only when no fragment with this tag is present in the activity's
        // manager. Its message id and co-sender ids come from `navigateToChooseColleagues` and are
        // null if that LiveData holds no value.
        cbPrivateMode.setOnClickListener {
            val supportFragmentManager = requireActivity().supportFragmentManager
            if (supportFragmentManager
                    .findFragmentByTag("MessageChooseColleaguesFragment") == null
            ) {
                supportFragmentManager.beginTransaction()
                    .add(
                        R.id.fragmentContainer,
                        MessageChooseColleaguesFragment.newInstance(
                            viewModel.navigateToChooseColleagues.value?.messageId,
                            viewModel.navigateToChooseColleagues.value?.coSendersIds
                        ),
                        "MessageChooseColleaguesFragment"
                    ).addToBackStack("MessageChooseColleaguesFragment")
                    .commit()
            }
        }

        // Checkbox changes go to the view model, and the list is redrawn only through the
        // `getParticipants` observer below.
        adapter = ChooseParticipantsAdapter(
            showQuietHours = true,
            callback = { item -> viewModel.onParticipantSelectionChanged(item) }
        )

        recipientsList.layoutManager = LinearLayoutManager(context)
        recipientsList.addItemDecoration(
            DividerItemDecoration(
                requireContext(),
                DividerItemDecoration.VERTICAL
            )
        )
        // Item animations are off, so replacing items on each submitted list redraws rows without
        // the default change animation.
        recipientsList.itemAnimator = null
        recipientsList.adapter = adapter
        // Posted so the spinner is set after the view is laid out; the participants observer turns
        // it off.
        swipeRefreshLayout.post { swipeRefreshLayout.isRefreshing = true }

        // TEACHER_LOADER_ID loads the teacher info, TEACHERS_LOADER_ID the teachers of the current
        // class
        when (settingsFacade.activeRole) {
            // Roles other than teacher or parent start no loader, leaving the list to come only
            // from the view model.
            RoleType.TEACHER -> {
                // Teacher info uses the activity's LoaderManager and the class teachers use this
                // fragment's. onRefresh restarts each loader on the same manager, so the two ids
                // must stay paired with these owners.
                LoaderManager.getInstance(requireActivity())
                    .initLoader(TEACHER_LOADER_ID, null, teacherInfoCallback)
                LoaderManager.getInstance(this)
                    .initLoader(TEACHERS_LOADER_ID, null, teachersLoaderCallbacks)
            }
            RoleType.PARENT -> {
                LoaderManager.getInstance(this)
                    .initLoader(TEACHERS_LOADER_ID, null, teachersLoaderCallbacks)
            }
            else -> {}
        }

        // `recipients` mirrors the persons in the submitted list, and an empty list shows the
        // placeholder and hides the divider; for parents the select-all label keeps its layout
        // visibility.
        viewModel.getParticipants().observe(viewLifecycleOwner) { items ->
            recipients = items.map { it.person }
            adapter.submitList(items)

            llPlaceholder.visibility = if (recipients.isEmpty()) View.VISIBLE else View.GONE
            if (!settingsFacade.isParent) {
                tvFilterAll.visibility = if (recipients.isEmpty()) View.GONE else View.VISIBLE
            }
            viewDivider.visibility = if (recipients.isEmpty()) View.GONE else View.VISIBLE
            swipeRefreshLayout.isRefreshing = false
        }
    }

    /**
     * Teacher info loader callbacks, created with the activity as context; only the finished load
     * matters, and only for non-parent users.
     */
    private val teacherInfoCallback: LoaderManager.LoaderCallbacks<TeacherToClasses> =
        object : LoaderManager.LoaderCallbacks<TeacherToClasses> {
            override fun onCreateLoader(id: Int, args: Bundle?): Loader<TeacherToClasses> {
                return TeacherInfoLoader(activity)
            }

            override fun onLoadFinished(
                loader: Loader<TeacherToClasses>,
                data: TeacherToClasses
            ) {
                if (!settingsFacade.isParent) {
                    cbPrivateMode.visibility = View.VISIBLE

                    val messageType = MessageTemplate.getMessageTemplateByName(
                        context,
                        messageInfo.message.messageType
                    )
                    // Signature appears only for UNDEFINED or EMERGENCY templates and answers hide
                    // only for EMERGENCY. For example, EMERGENCY gives signature visible and
                    // answers gone, UNDEFINED gives both visible, and any other template gives
                    // signature gone and answers visible.
                    gpSignature.visibility =
                        if (messageType != MessageTemplate.UNDEFINED && messageType != MessageTemplate.EMERGENCY) {
                            View.GONE
                        } else {
                            View.VISIBLE
                        }

                    gpAnswers.visibility =
                        if (messageType == MessageTemplate.EMERGENCY) View.GONE else View.VISIBLE

                    // Each load or refresh reaches this call, but the hint flag is cleared on
                    // first use, so the hint opens at most once.
                    showHintIfNeeded()
                }
            }

            override fun onLoaderReset(loader: Loader<TeacherToClasses>) {
            }
        }

    /**
     * Loads the teachers of the class named by `settingsFacade.currentClassId` at the moment the
     * loader is created.
     */
    private val teachersLoaderCallbacks: LoaderManager.LoaderCallbacks<List<TeacherToClasses>> =
        object : LoaderManager.LoaderCallbacks<List<TeacherToClasses>> {
            override fun onCreateLoader(
                id: Int,
                args: Bundle?
            ): Loader<List<TeacherToClasses>> {
                // The class id is read on each loader creation, so `restartLoader` in `onRefresh`
                // picks up a changed current class.
                return TeacherToClassLoader(activity, settingsFacade.currentClassId)
            }

            override fun onLoadFinished(
                loader: Loader<List<TeacherToClasses>>,
                data: List<TeacherToClasses>
            ) {
            }

            override fun onLoaderReset(loader: Loader<List<TeacherToClasses>>) {
            }
        }

    private fun showHintIfNeeded() {
        if (settingsFacade.needShowHintPrivateMode) {
            settingsFacade.needShowHintPrivateMode = false
            // Waits for a global layout so that the row's measured size and screen position are
            // real, then removes itself so the hint is launched once.
            cbPrivateMode.viewTreeObserver.addOnGlobalLayoutListener(object :
                ViewTreeObserver.OnGlobalLayoutListener {
                override fun onGlobalLayout() {
                    cbPrivateMode.viewTreeObserver.removeOnGlobalLayoutListener(this)
                    // Filled with the row's on-screen x at index 0 and y at index 1, which become
                    // the hint's anchor coordinates.
                    val location = IntArray(2)
                    cbPrivateMode.getLocationOnScreen(location)

                    HintPrivateModeActivity_.intent(requireContext())
                        .anchorViewHeight(cbPrivateMode.measuredHeight)
                        .anchorViewWidth(cbPrivateMode.measuredWidth)
                        .anchorViewX(location[0])
                        .anchorViewY(location[1])
                        .start()
                }
            })
        }
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.menu_choose_recepients, menu)
        super.onCreateOptionsMenu(menu, inflater)
    }

    /**
     * Only `action_send` triggers sending; the method returns true for every item, so no selection
     * is passed on to the activity.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == R.id.action_send) {
            if (hasQuietRecipients()) {
                showQuietInfoDialog()
            } else {
                signMessage()
            }
        }
        return true
    }

    private fun showQuietInfoDialog() {
        DialogUtils.createAndShowDialog(
            requireActivity(),
            R.layout.dialog_alert_muted_push_notifications,
            R.string.ok,
            R.string.cancel,
            object : DialogUtils.YesNoListener {
                // Choosing OK in the muted-notifications dialog proceeds with the same
                // `signMessage` path as a direct send.
                override fun onPositiveButtonClick(): Boolean {
                    signMessage()
                    return false
                }

                override fun onNegativeButtonClick(): Boolean {
                    return false
                }
            }
        )
    }

    /**
     * Copies the answers and signature switch states onto the message before the base class sends
     * it.
     */
    override fun signMessage() {
        val message = messageInfo.message
        message.isInstantMessagesAllowed = cbAnswersAllowed.isChecked()
        message.isSignatureRequired = cbSignatureAllowed.isChecked()
        // The creator's actor type is lowercased with the default locale before mapping; a message
        // created as a parent is always sent non-private.
        val roleType =
            RoleType.get(message.createdAsActorType?.lowercase(Locale.getDefault()))
        if (roleType == RoleType.PARENT) {
            message.isPrivate = false
        }
        // Called last so the base class sees the flags set above.
        super.signMessage()
    }

    @Click(R.id.tvFilterAll)
    protected fun filterAllClicked() {
        viewModel.onSelectAllClicked()
    }

    /**
     * `adapter.currentList` is the list last submitted by the participants observer, so this
     * reflects the on-screen checks.
     */
    override fun getRecipients(): List<String> {
        val result = mutableListOf<String>()
        // Returns the id of every checked person in list order. An empty list gives an empty
        // result.
        for (item in adapter.currentList) {
            if (item.checked) result.add(item.person.id)
        }
        return result
    }

    /**
     * Follows the same role switch as `init`, but `restartLoader` drops the existing loader and
     * builds a new one through `onCreateLoader` on the same manager.
     */
    override fun onRefresh() {
        when (settingsFacade.activeRole) {
            RoleType.TEACHER -> {
                LoaderManager.getInstance(requireActivity())
                    .restartLoader(TEACHER_LOADER_ID, null, teacherInfoCallback)
                LoaderManager.getInstance(this)
                    .restartLoader(TEACHERS_LOADER_ID, null, teachersLoaderCallbacks)
            }
            RoleType.PARENT -> {
                LoaderManager.getInstance(this)
                    .restartLoader(TEACHERS_LOADER_ID, null, teachersLoaderCallbacks)
            }
            else -> {}
        }
    }

    private fun hasQuietRecipients(): Boolean {
        return false
    }

    /**
     * Flips the select-all label text; `isAllSelected` true offers deselect, false offers select.
     */
    override fun checkBoxClicked(isAllSelected: Boolean) {
        tvFilterAll.text = getString(
            if (isAllSelected) R.string.deselect_all_recipients else R.string.select_all_recipients
        )
    }

    companion object {
        const val TAG = "ChooseMessageRecipientsFragment"
        /**
         * Request key that the result listener in `onViewCreated` waits on.
         */
        const val COLLEAGUES_LIST_BUNDLE = "COLLEAGUES_LIST_BUNDLE"
        /**
         * Key of the string list of colleague ids inside that result bundle.
         */
        const val COLLEAGUES_LIST = "COLLEAGUES_LIST"

        @JvmStatic
        fun getInstance(messageInfo: SendMessageInfo?): ChooseMessageRecipientsFragment {
            val chooseRecipientsFragment = ChooseMessageRecipientsFragment_.builder().build()
            chooseRecipientsFragment.messageInfo = messageInfo
            return chooseRecipientsFragment
        }
    }
}
