/*
 * Turns the current class and the school's prohibited properties into the main screen's state. One
 * shared stream of the current class feeds the header, the bottom tab set, the class colour and
 * the hint check. A single tab state is changed both by tab taps and by pushes. Push data waits in
 * one-slot replay streams until the tab that shows it collects it and reports it opened. Hints are
 * read once at creation and marked shown together.
 */
package com.renvirix.presentation.screen.main

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.renvirix.data.entities.Tab
import com.renvirix.data.enums.SchoolPropertiesType
import com.renvirix.data.model.attendance.AttendanceParams
import com.renvirix.data.model.conversations.ConversationsParams
import com.renvirix.data.model.message.MessageItemParams
import com.renvirix.data.entities.DiscussionParams
import com.renvirix.data.entities.PortfolioParams
import com.renvirix.domain.common.SetInventoryIdsUseCase
import com.renvirix.domain.feed.GetHasUnreadNewsFlowUseCase
import com.renvirix.domain.feed.IsClassFeedHasUpdatesFlowUseCase
import com.renvirix.domain.hint.GetIsHintShownUseCase
import com.renvirix.domain.hint.SetIsHintShownUseCase
import com.renvirix.domain.inventory.CurrentInventoryFlowUseCase
import com.renvirix.domain.model.CurrentInventory
import com.renvirix.domain.model.getValueOrNull
import com.renvirix.domain.schoolinfo.UpdateUnreadDataUseCase
import com.renvirix.domain.schoolproperties.GetSchoolProhibitedPropertiesByIdUseCase
import com.renvirix.presentation.base.viewmodel.ActionLiveData
import com.renvirix.presentation.base.viewmodel.BaseSchoolClassViewModel
import com.renvirix.presentation.model.main.BottomNavigationType
import com.renvirix.presentation.model.main.PushIntent
import com.renvirix.presentation.model.main.getInventoryId
import com.renvirix.presentation.model.main.getRoleType
import com.renvirix.settings.Hint
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.shareIn
import kotlinx.coroutines.launch

/**
 * True only when the school doesn't prohibit FOX_SERVICES and the tab type allows more features;
 * e.g. a type with moreFeaturesEnabled but FOX_SERVICES in the list gives false.
 */
fun Pair<BottomNavigationType, List<SchoolPropertiesType>>.isMoreFeaturesEnabled(): Boolean =
    !second.contains(SchoolPropertiesType.FOX_SERVICES) && first.moreFeaturesEnabled

/**
 * Same rule with CONVERSATIONS and the type's discussions flag.
 */
fun Pair<BottomNavigationType, List<SchoolPropertiesType>>.isConversationsEnabled(): Boolean =
    !second.contains(SchoolPropertiesType.CONVERSATIONS) && first.discussionsEnabled

/**
 * The class tab's drive and messages: off for the class type, or where the school lists them.
 */
fun Pair<BottomNavigationType, List<SchoolPropertiesType>>.isFoxDriveEnabled(): Boolean =
    !second.contains(SchoolPropertiesType.FOX_DRIVE) && first.foxDriveEnabled

/**
 * Same rule with MESSAGES and the type's messages flag.
 */
fun Pair<BottomNavigationType, List<SchoolPropertiesType>>.isMessagesEnabled(): Boolean =
    !second.contains(SchoolPropertiesType.MESSAGES) && first.messagesEnabled

/**
 * Shared by the main activity and its tab fragments: the current class (header, colour, tab
 * types), the selected bottom tab, the news and activity badges, the drawer and the data of the
 * push that opened the screen.
 */
class MainViewModel(
    private val currentInventoryFlowUseCase: CurrentInventoryFlowUseCase,
    private val getHasUnreadNewsFlowUseCase: GetHasUnreadNewsFlowUseCase,
    private val isClassFeedHasUpdatesFlowUseCase: IsClassFeedHasUpdatesFlowUseCase,
    private val updateUnreadDataUseCase: UpdateUnreadDataUseCase,
    private val getIsHintShownUseCase: GetIsHintShownUseCase,
    private val setIsHintShownUseCase: SetIsHintShownUseCase,
    private val getSchoolProhibitedPropertiesByIdUseCase: GetSchoolProhibitedPropertiesByIdUseCase,
    private val setInventoryIdsUseCase: SetInventoryIdsUseCase,
) : BaseSchoolClassViewModel() {

    /**
     * A failed result becomes null. shareIn with Eagerly and replay 1 collects the use case once,
     * from construction, and hands the latest class to every later collector, so the header,
     * tabNavigation and both init blocks share one upstream.
     */
    private val currentInventory: Flow<CurrentInventory?> =
        currentInventoryFlowUseCase(CurrentInventoryFlowUseCase.Params())
            .map { it.getValueOrNull() }
            .shareIn(viewModelScope, SharingStarted.Eagerly, 1)

    /**
     * Starts on the class tab. As a StateFlow it skips a value equal to the current one and gives
     * slow collectors only the latest tab.
     */
    private val currentTabFlow = MutableStateFlow<Tab>(Tab.MainClass(Tab.MainClassTab.CLASS_TAB))
    val currentTab: Flow<Tab> get() = currentTabFlow

    /**
     * combine waits until both sides have a value. The tab state always has one, so the first
     * header comes with the first class, then again on each class or tab change.
     */
    val header: Flow<Pair<CurrentInventory?, Tab>> =
        combine(currentInventory, currentTabFlow) { inventory, tab -> inventory to tab }

    /**
     * Which bottom tabs the current class shows, with the school properties that switch tabs off.
     */
    val tabNavigation: Flow<Pair<BottomNavigationType, List<SchoolPropertiesType>>> =
        combine(
            currentInventory,
            getSchoolProhibitedPropertiesByIdUseCase(GetSchoolProhibitedPropertiesByIdUseCase.Params())
                .map { it.getValueOrNull().orEmpty() }
                .shareIn(viewModelScope, SharingStarted.Eagerly, 1)
        ) { inventory, prohibited ->
            val type = when {
                // A team class is checked first, so a class that is both team and parent gets the
                // team tabs; no class at all gets the plain class tabs.
                inventory?.isTeamClass == true -> BottomNavigationType.TeamClass
                inventory?.isParent == true -> BottomNavigationType.ChildClass
                else -> BottomNavigationType.Class
            }
            // A failed load of the prohibited list arrives as an empty list, so then the school
            // switches no tab off and only the type's flags decide.
            type to prohibited
        }

    /**
     * This flow and the activity flag below are not wrapped in shareIn, so each collector collects
     * the use case's flow on its own.
     */
    val hasUnreadNews: Flow<Boolean> =
        getHasUnreadNewsFlowUseCase(GetHasUnreadNewsFlowUseCase.Params())

    val isActivityForClassHasUpdates: Flow<Boolean> =
        isClassFeedHasUpdatesFlowUseCase(IsClassFeedHasUpdatesFlowUseCase.Params())

    /**
     * Set only when the class has a colour code; a null class or colour keeps the last colour.
     */
    private val schoolClassColorLiveData = MutableLiveData<String>()
    val schoolClassColor: LiveData<String> get() = schoolClassColorLiveData

    /**
     * Each call posts a new Any, which carries no data; only the post itself matters, and the hide
     * action below works the same way.
     */
    private val openDrawerActionLiveData = ActionLiveData<Any>()
    val openDrawerAction: LiveData<Any> get() = openDrawerActionLiveData

    private val showMainHintsActionLiveData = ActionLiveData<Boolean>()
    val showMainHintsAction: LiveData<Boolean> get() = showMainHintsActionLiveData

    private val hideMainHintsActionLiveData = ActionLiveData<Any>()
    val hideMainHintsAction: LiveData<Any> get() = hideMainHintsActionLiveData

    private val openDiscussionsFromPushActionLiveData = ActionLiveData<DiscussionParams>()
    val openDiscussionsFromPushAction: LiveData<DiscussionParams> get() = openDiscussionsFromPushActionLiveData

    /**
     * replay = 1 keeps the last push value for a collector that starts later. tryEmit stores it
     * without suspending, and the matching Opened call clears it. The portfolio, message and
     * attendance flows below work the same way, though attendance has no clearing call.
     */
    private val openDiscussionsFromPushFlow = MutableSharedFlow<ConversationsParams>(replay = 1)
    val openDiscussionsFromPush: Flow<ConversationsParams> = openDiscussionsFromPushFlow.asSharedFlow()

    private val openPortfolioFromPushFlow = MutableSharedFlow<PortfolioParams>(replay = 1)
    val openPortfolioFromPush: Flow<PortfolioParams> = openPortfolioFromPushFlow.asSharedFlow()

    private val openMessageFromPushFlow = MutableSharedFlow<MessageItemParams>(replay = 1)
    val openMessageFromPush: Flow<MessageItemParams> = openMessageFromPushFlow.asSharedFlow()

    private val openAttendanceFromPushFlow = MutableSharedFlow<AttendanceParams>(replay = 1)
    val openAttendanceFromPush: Flow<AttendanceParams> = openAttendanceFromPushFlow.asSharedFlow()

    init {
        // Collects for the life of viewModelScope, since the shared flow never completes.
        viewModelScope.launch {
            currentInventory.collect { inventory ->
                inventory?.colorCode?.let { schoolClassColorLiveData.value = it }
            }
        }
        viewModelScope.launch {
            // Only TOOLBAR_SETTINGS is read, as onMainHintsShown marks all three hints together.
            // first() then waits for the first class, and a missing class counts as not a parent.
            if (!getIsHintShownUseCase(GetIsHintShownUseCase.Params(Hint.TOOLBAR_SETTINGS)).first()) {
                showMainHintsActionLiveData.value = currentInventory.first()?.isParent == true
            }
        }
        updateSchoolProperties()
        // Asks for unread data once at creation; the same public call serves later refreshes.
        reloadNewsNotification()
    }

    /**
     * Both setters write the same tab state; this one only accepts main class tabs.
     */
    fun openMainClassTab(tab: Tab.MainClass) {
        currentTabFlow.value = tab
    }

    fun onTabSelected(tab: Tab) {
        currentTabFlow.value = tab
    }

    fun openDrawer() {
        openDrawerActionLiveData.value = Any()
    }

    /**
     * The update runs in viewModelScope, and its result isn't read here.
     */
    fun reloadNewsNotification() {
        updateUnreadDataUseCase(viewModelScope, UpdateUnreadDataUseCase.Params())
    }

    /**
     * The three main hints are marked shown together once the last one has been tapped.
     */
    fun onMainHintsShown() {
        // Each hint is written by its own launch in viewModelScope; the hide action is posted at
        // once, without waiting for those writes.
        listOf(Hint.TOOLBAR_SETTINGS, Hint.BOTTOM_NAVIGATION_NEW, Hint.FAB).forEach { hint ->
            setIsHintShownUseCase(viewModelScope, SetIsHintShownUseCase.Params(hint))
        }
        hideMainHintsActionLiveData.value = Any()
    }

    /**
     * Hands the data of the push that opened the screen to the tab that shows it, once the push's
     * class (or child) is the current one, as a tap in the class list makes it. Each notification
     * names its id as a message: a conversation, news or services push opens no message.
     */
    fun onPushIntent(pushIntent: PushIntent) = viewModelScope.launch {
        // An empty inventory id counts as absent and leaves the current class as it is. Otherwise
        // the push's class (a missing class id as an empty string), child and role are set before
        // any tab is switched.
        pushIntent.getInventoryId()?.ifEmpty { null }?.let {
            setInventoryIdsUseCase(SetInventoryIdsUseCase.Params(
                it, pushIntent.classId.orEmpty(), "", pushIntent.childId, pushIntent.getRoleType()))
        }
        // A message opens only when it has an id and the push carries no conversation, holder news
        // or services request; e.g. a push with both a message id and conversation params goes to
        // conversations only.
        pushIntent.messageItemParams?.takeIf {
            it.messageId != null && pushIntent.conversationsParams == null &&
                pushIntent.holderNewsParams == null && !pushIntent.needOpenFoxServices
        }?.let {
            currentTabFlow.value = Tab.MainClass(Tab.MainClassTab.MESSAGES_TAB)
            openMessageFromPushFlow.tryEmit(it)
        }
        // Checked after the message and before the portfolio. When a push carries several, every
        // matching flow gets its value, but the last tab assignment wins: conversations plus
        // portfolio ends on PORTFOLIO_TAB.
        pushIntent.conversationsParams?.let {
            currentTabFlow.value = Tab.Conversations
            openDiscussionsFromPushFlow.tryEmit(it)
        }
        pushIntent.portfolioParams?.let {
            currentTabFlow.value = Tab.MainClass(Tab.MainClassTab.PORTFOLIO_TAB)
            openPortfolioFromPushFlow.tryEmit(it)
        }
        // Attendance data is handed on without switching the tab.
        pushIntent.attendanceParams?.let { openAttendanceFromPushFlow.tryEmit(it) }
    }

    /** The pushed message opened: a messages list made later doesn't open it again. */
    @OptIn(ExperimentalCoroutinesApi::class)
    fun onMessageFromPushOpened() = openMessageFromPushFlow.resetReplayCache()

    /** The pushed portfolio folder opened: a portfolio made later doesn't open it again. */
    @OptIn(ExperimentalCoroutinesApi::class)
    fun onPortfolioFromPushOpened() = openPortfolioFromPushFlow.resetReplayCache()

    /** The pushed conversation opened: a chats list made later doesn't open it again. */
    @OptIn(ExperimentalCoroutinesApi::class)
    fun onDiscussionFromPushOpened() = openDiscussionsFromPushFlow.resetReplayCache()

    /**
     * Goes through an action LiveData rather than a replayed flow, so no Opened call clears it.
     */
    fun onDiscussionParams(discussionParams: DiscussionParams) {
        openDiscussionsFromPushActionLiveData.value = discussionParams
    }
}
