package com.renvirix.presentation.screen.message.overview

import android.app.Activity
import android.content.Intent
import android.widget.Toast
import androidx.activity.result.contract.ActivityResultContracts
import androidx.recyclerview.widget.LinearLayoutManager
import by.kirich1409.viewbindingdelegate.CreateMethod
import by.kirich1409.viewbindingdelegate.viewBinding
import com.google.android.material.tabs.TabLayout
import com.renvirix.R
import com.renvirix.app.SchoolFoxApplication
import com.renvirix.common.extension.FlowObserverImpl
import com.renvirix.common.extension.setOnSingleClickListener
import com.renvirix.common.extension.visibleOrGone
import com.renvirix.data.enums.MessageTemplate
import com.renvirix.data.enums.MessageType
import com.renvirix.data.events.ReloadMessageEvent
import com.renvirix.data.model.message.BaseMessageItem
import com.renvirix.data.model.message.MessageInfoItem
import com.renvirix.data.model.message.MessageItemParams
import com.renvirix.databinding.FragmentMessagesBinding
import com.renvirix.presentation.adapter.messages.MessagesAdapter
import com.renvirix.presentation.base.adapter.BaseOnScrollListener
import com.renvirix.presentation.model.messages.MessageDetailsData
import com.renvirix.presentation.model.messages.MessagesFilter
import com.renvirix.presentation.model.messages.SearchFilter
import com.renvirix.presentation.screen.main.BaseMainFragmentWithoutToolbar
import com.renvirix.presentation.screen.message.absence.EditAbsenceMessageActivity
import com.renvirix.presentation.screen.message.creation.CreateMessageActivity
import com.renvirix.presentation.screen.message.event.EditEventMessageActivity
import com.renvirix.presentation.view.MessagesPopUpWindow
import com.renvirix.presentation.view.MessagesPopUpWindow.MenuMessagesItem
import com.renvirix.ui.activities.AttendanceActivity_
import com.renvirix.ui.activities.BookMeetingsActivity_
import com.renvirix.ui.activities.CreateMessageActivity_
import com.renvirix.ui.activities.MessageDetailsActivity_
import com.renvirix.ui.activities.SignaturesActivity_
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * The class tab's messages list (fragment_messages): to do and done tabs, the date filter card that
 * opens the search screen, and the add button's menu of the kinds of message the role may start.
 */
class MessagesFragment :
    BaseMainFragmentWithoutToolbar<MessagesViewModel, FragmentMessagesBinding>(R.layout.fragment_messages),
    MessagesAdapter.OnItemClickListener, MessagesPopUpWindow.MenuListener {

    override val viewModel by viewModel<MessagesViewModel>()
    override val viewBinding: FragmentMessagesBinding by viewBinding(CreateMethod.BIND)

    private val adapter = MessagesAdapter(this)
    private val calendar = MessageCalendarAdder(this) { requireContext() }
    private var hideVideoCalls = true

    // Tab positions follow this list.
    private val tabs = listOf(MessagesFilter.TO_DO, MessagesFilter.DONE)

    private val searchFilter = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        val ordinal = result.data?.getIntExtra(SearchMessagesActivity.SEARCH_FILTER_EXTRA, -1) ?: -1
        if (result.resultCode == Activity.RESULT_OK && ordinal in SearchFilter.values().indices) {
            viewModel.onSearchFilterChanged(SearchFilter.values()[ordinal])
        }
    }

    override fun init() {
        super.init()
        initViews()
        initViewModel()
    }

    private fun initViews() = with(viewBinding) {
        rvMessagesList.layoutManager = LinearLayoutManager(requireContext())
        rvMessagesList.adapter = adapter
        rvMessagesList.addOnScrollListener(object : BaseOnScrollListener(rvMessagesList.layoutManager as LinearLayoutManager) {
            override fun loadMoreItems() = viewModel.loadMoreMessages()
        })
        swipeRefreshLayout.setOnRefreshListener { viewModel.onRefresh() }
        with(tlTabs) {
            removeAllTabs()
            addTab(newTab().setText(R.string.to_do))
            addTab(newTab().setText(R.string.done))
            addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
                override fun onTabSelected(tab: TabLayout.Tab) = viewModel.onTabSelected(tabs[tab.position])
                override fun onTabUnselected(tab: TabLayout.Tab) = Unit
                override fun onTabReselected(tab: TabLayout.Tab) = Unit
            })
        }
        cvCurrentFilter.setOnSingleClickListener {
            val filter = viewModel.searchFilter.value ?: SearchFilter.NONE
            searchFilter.launch(SearchMessagesActivity.newIntent(requireContext(), filter.ordinal))
        }
        fabAddMenuMessages.setOnSingleClickListener { view ->
            MessagesPopUpWindow(requireContext()).apply {
                listener = this@MessagesFragment
                initPopUp(viewModel.isParent.value == true)
                setVisibilityForOptionVideoLesson(!hideVideoCalls)
            }.showPopUpWindow(view)
        }
    }

    private fun initViewModel() = with(viewModel) {
        hideVideoCalls.observe(viewLifecycleOwner) { this@MessagesFragment.hideVideoCalls = it }
        messages.observe(viewLifecycleOwner) { messages ->
            adapter.needShowParentTeacherMeetingBanner(messages.firstOrNull() is BaseMessageItem.ConsultationAppointmentEmptyItem)
            adapter.submitList(messages)
            viewBinding.llEmptyListLayout.visibleOrGone(messages.isEmpty())
        }
        showProgress.observe(viewLifecycleOwner) { viewBinding.swipeRefreshLayout.isRefreshing = it }
        currentTab.observe(viewLifecycleOwner) { tab ->
            val position = tabs.indexOf(tab)
            if (position >= 0 && viewBinding.tlTabs.selectedTabPosition != position) {
                viewBinding.tlTabs.getTabAt(position)?.select()
            }
        }
        searchFilter.observe(viewLifecycleOwner) { filter ->
            viewBinding.tvCurrentFilter.text = getString(
                if (filter == SearchFilter.NONE) R.string.filter_dates_all else filter.title
            )
        }
        showMessageStatusAction.observe(viewLifecycleOwner) { isDone ->
            Toast.makeText(
                requireContext(),
                if (isDone) R.string.messages_moved_to_done else R.string.messages_moved_to_todo,
                Toast.LENGTH_SHORT
            ).show()
        }
        openMessageAction.observe(viewLifecycleOwner) { data -> openMessage(data) }
        openMessageFromPushAction.observe(viewLifecycleOwner) { (data, push) -> openMessage(data, push) }
        FlowObserverImpl(viewLifecycleOwner, parentViewModel.openMessageFromPush) {
            parentViewModel.onMessageFromPushOpened()
            onMessageFromPush(it)
        }
        openSignaturesAction.observe(viewLifecycleOwner) { id ->
            SignaturesActivity_.intent(this@MessagesFragment).messageId(id).start()
        }
        openAttendanceAction.observe(viewLifecycleOwner) { id ->
            AttendanceActivity_.intent(this@MessagesFragment).messageId(id).start()
        }
        openMeetingsAction.observe(viewLifecycleOwner) { meetings ->
            BookMeetingsActivity_.intent(this@MessagesFragment).meetings(meetings.toTypedArray()).start()
        }
    }

    /** A push or link may name the message's answer chat or ask for its attendance list. */
    private fun openMessage(data: MessageDetailsData, push: MessageItemParams? = null) {
        MessageDetailsActivity_.intent(this)
            .messageId(data.id)
            .schoolId(data.schoolId)
            .pupilId(data.pupilId)
            .deactivateVideoButton(data.deactivateVideoButton)
            .instantMessageGroupId(push?.instantMessageGroupId)
            .needOpenAttendanceList(push?.needOpenAttendanceList == true)
            .start()
    }

    @Suppress("DEPRECATION")
    override fun onItemClick(item: MenuMessagesItem) {
        val context = requireContext()
        when (item) {
            MenuMessagesItem.ITEM_MESSAGE -> CreateMessageActivity.newIntent(context, null, MessageType.UNDEFINED)
            MenuMessagesItem.ITEM_SURVEY -> CreateMessageActivity.newIntent(context, null, MessageType.SURVEY)
            MenuMessagesItem.ITEM_PAYMENT -> CreateMessageActivity.newIntent(context, null, MessageType.PAYMENT)
            MenuMessagesItem.ITEM_EVENT -> EditEventMessageActivity.newIntent(context, null, false, viewModel.schoolId)
            MenuMessagesItem.ITEM_VIDEO_LESSON -> EditEventMessageActivity.newIntent(context, null, true, viewModel.schoolId)
            MenuMessagesItem.ITEM_ABSENCE -> EditAbsenceMessageActivity.newIntent(context, null, viewModel.pupilId)
            MenuMessagesItem.ITEM_EMERGENCY -> CreateMessageActivity_.intent(context)
                .messageTemplate(MessageTemplate.EMERGENCY)
                .schoolId(viewModel.schoolId)
                .get()
            MenuMessagesItem.NONE -> null
        }?.let { startActivityForResult(it, CreateMessageActivity.REQUEST_CODE) }
    }

    @Suppress("DEPRECATION")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A message was sent from the screen the add button opened.
        if (requestCode == CreateMessageActivity.REQUEST_CODE && resultCode == Activity.RESULT_OK) {
            viewModel.updateMessage()
        }
    }

    override fun onMessageClick(item: BaseMessageItem) = viewModel.onMessageClick(item)

    override fun onMessageSignaturesClick(item: MessageInfoItem) = viewModel.onMessageSignaturesClick(item)

    override fun onMessageDone(item: MessageInfoItem) = viewModel.markMessageDoneOrToDo(item.id, true)

    override fun onMessageTodo(item: MessageInfoItem) = viewModel.markMessageDoneOrToDo(item.id, false)

    override fun onMessageAttendanceClick(item: MessageInfoItem) = viewModel.onMessageAttendanceClick(item)

    override fun onMessageCalendarClick(item: BaseMessageItem) = calendar.add(item)

    override fun onConsultationClick() = viewModel.onConsultationClick()

    /**
     * A message was sent, answered, signed or marked done on another screen.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    fun onEvent(event: ReloadMessageEvent) {
        SchoolFoxApplication.getEventBus().removeStickyEvent(event)
        viewModel.updateMessage()
    }

    companion object {
        const val TAG = "MessagesFragment"

        fun newInstance() = MessagesFragment()
    }
}
