/*
 * Drives a participant picker for a conversation. The debounced search text, the class filter and
 * the role filter together form the query parameters for a paged participant lookup, and every
 * other flow reads from the latest pager that lookup produced. The selected and disabled id sets
 * are stored separately and stamped onto each loaded row. The organization role and the current
 * inventory decide whether the filter, select-all and smart-class controls are shown. Select all
 * and select none wait for every page to load before they change the selection.
 */
package com.renvirix.presentation.screen.conversations.participants

import androidx.lifecycle.viewModelScope
import com.renvirix.data.enums.UserType
import com.renvirix.data.source.conversations.remote.ConversationParticipantPaging
import com.renvirix.domain.common.GetOrganizationRoleUseCase
import com.renvirix.domain.conversations.GetConversationParticipantsUseCase
import com.renvirix.domain.inventory.CurrentInventoryFlowUseCase
import com.renvirix.domain.model.ConversationParticipant
import com.renvirix.domain.model.CurrentInventory
import com.renvirix.domain.model.Result
import com.renvirix.domain.model.getValueOrNull
import com.renvirix.presentation.base.viewmodel.BaseViewModel
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.FlowPreview
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.shareIn
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

/**
 * The isCreate flag is passed unchanged into every participant query.
 */
@ExperimentalCoroutinesApi
@OptIn(FlowPreview::class)
abstract class ConversationParticipantsViewModel(
    private val isCreate: Boolean
) : BaseViewModel(), KoinComponent {
    /**
     * These dependencies are resolved through Koin the first time they are used.
     */
    private val getConversationParticipantsUseCase: GetConversationParticipantsUseCase by inject()
    private val getOrganizationRoleUseCase: GetOrganizationRoleUseCase by inject()
    private val currentInventoryFlowUseCase: CurrentInventoryFlowUseCase by inject()

    /**
     * Holds the raw typed text, and downstream flows debounce it for 300 ms so that each keystroke
     * does not start a new query.
     */
    private val searchText: MutableStateFlow<String> = MutableStateFlow("")
    /**
     * Because this is a set, adding an id twice or removing an absent id leaves it unchanged.
     */
    private val _selectedParticipants: MutableStateFlow<Set<String>> = MutableStateFlow(emptySet())
    val selectedParticipants: StateFlow<Set<String>> = _selectedParticipants.asStateFlow()

    /**
     * An id may be both selected and disabled, and isNextEnabled ignores those ids.
     */
    private val _disabledParticipants: MutableStateFlow<Set<String>> = MutableStateFlow(emptySet())
    val disabledParticipants: StateFlow<Set<String>> = _disabledParticipants.asStateFlow()

    private val classesFilter: MutableStateFlow<List<String>> = MutableStateFlow(emptyList())
    val amountOfSelectedClasses: Flow<Int> = classesFilter.map { it.size }
    private val roleFilter: MutableStateFlow<List<UserType>> = MutableStateFlow(emptyList())
    val amountOfSelectedRoles: Flow<Int> = roleFilter.map { it.size }

    /**
     * With no replay, a reset signal only reaches collectors that are subscribed when it is
     * emitted.
     */
    private val _resetState: MutableSharedFlow<Any> = MutableSharedFlow()
    val resetState: SharedFlow<Any> = _resetState.asSharedFlow()

    /**
     * flatMapLatest drops the previous pager whenever the parameters change. Eager sharing with a
     * replay of 1 keeps the newest pager ready for first() in selectAll and selectNone, even
     * before the UI collects.
     */
    val pagerState: SharedFlow<ConversationParticipantPaging.ConversationParticipantsPagerData<ConversationParticipant>> =
        combine(searchText.debounce(300L), classesFilter, roleFilter) { query, classes, roles ->
            GetConversationParticipantsUseCase.Params(isCreate, query, classes, roles)
        }.flatMapLatest { params ->
            getConversationParticipantsUseCase(params)
        }.shareIn(viewModelScope, SharingStarted.Eagerly, 1)

    /**
     * Follows the items of the current pager only and switches when a new query starts.
     */
    private val allUsers: Flow<List<ConversationParticipant>> = pagerState.flatMapLatest { pagerData ->
        pagerData.items
    }
    /**
     * Error streams of the current pager are collected in init.
     */
    private val allUsersErrors: Flow<Result<Result.Failure>> = ResultFailureFlow(pagerState
        .flatMapLatest { it.errors })

    /**
     * For example, with users a and b, selected set {a} and disabled set {b}, a comes out checked
     * and b comes out disabled.
     */
    val participants: Flow<List<ConversationParticipant>> = combine(
        allUsers,
        selectedParticipants,
        disabledParticipants
    ) { users, selected, disabled ->
        users.map { it.copy(isChecked = it.id in selected, isDisabled = it.id in disabled) }
    }
    val selectedParticipantsCount: StateFlow<Int> = _selectedParticipants
        .map { it.size }
        .stateIn(viewModelScope, SharingStarted.Eagerly, 0)
    /**
     * For example, selected {a} with disabled {a} gives false. Only a selected id outside the
     * disabled set enables the next step.
     */
    val isNextEnabled: Flow<Boolean> = combine(
        selectedParticipants,
        disabledParticipants
    ) { selected, disabled ->
        selected.any { it !in disabled }
    }
    /**
     * This is true only when loading has finished, the last page has been reached and no items
     * came back.
     */
    private val isNoItems: Flow<Boolean> = pagerState
        .flatMapLatest { searchPagerData ->
            combine(searchPagerData.isLoading, searchPagerData.isEndOfPagination, searchPagerData.items) { isLoading, isEnd, items ->
                !isLoading && isEnd && items.isEmpty()
            }
        }

    /**
     * Uses the same 300 ms debounce as the query, so it describes the filters that produced the
     * current results. It is a StateFlow so that listState can read its value directly.
     */
    private val isFiltersApplied: StateFlow<Boolean> = combine(
        searchText.debounce(300L),
        classesFilter,
        roleFilter
    ) { query, classes, roles ->
        query.isNotBlank() || classes.isNotEmpty() || roles.isNotEmpty()
    }.stateIn(viewModelScope, SharingStarted.Eagerly, false)

    /**
     * The filter state is read as a value when isNoItems emits, not combined as an input. An empty
     * result counts as EMPTY_SEARCH when any filter is active, and as NO_ITEMS otherwise.
     */
    val listState: Flow<ParticipantsListState> = isNoItems.map { noItems ->
        when {
            !noItems -> ParticipantsListState.FILLED
            isFiltersApplied.value -> ParticipantsListState.EMPTY_SEARCH
            else -> ParticipantsListState.NO_ITEMS
        }
    }

    /**
     * Results that give no value are dropped, so only a loaded inventory reaches the isHolder
     * checks.
     */
    private val currentInventory: Flow<CurrentInventory> =
        currentInventoryFlowUseCase.execute(CurrentInventoryFlowUseCase.Params())
            .mapNotNull { it.getValueOrNull() }
    /**
     * The filter stays hidden for holders and when there are no participants without filters.
     */
    val isFilterVisible: Flow<Boolean> = currentInventory.combine(listState) { inventory, state ->
        !inventory.isHolder && state != ParticipantsListState.NO_ITEMS
    }

    private val organizationRole: Flow<UserType> =
        getOrganizationRoleUseCase(GetOrganizationRoleUseCase.Params())

    private val selectAllVisibilityForAdmin: Flow<Boolean> = allUsers.combine(
        organizationRole.map { it == UserType.ADMIN || it == UserType.PRINCIPAL }
    ) { users, isAdmin ->
        isAdmin && users.isNotEmpty()
    }

    /**
     * Teachers only get select all once a class or role filter narrows the list and it has rows.
     */
    private val selectAllVisibilityForTeacher: Flow<Boolean> = combine(
            allUsers,
            organizationRole.map { it == UserType.TEACHER },
            classesFilter,
            roleFilter
    ) { users, isTeacher, classes, roles ->
        isTeacher && users.isNotEmpty() && (classes.isNotEmpty() || roles.isNotEmpty())
    }

    val addSmartClassVisibility: Flow<Boolean> = organizationRole.map { it == UserType.ADMIN || it == UserType.PRINCIPAL || it == UserType.TEACHER }

    private val selectAllVisibilityForHolder: Flow<Boolean> = currentInventory.combine(listState) { inventory, state ->
        inventory.isHolder && state == ParticipantsListState.FILLED
    }

    /**
     * The holder flag is read once with first() each time the admin or teacher flags emit, rather
     * than being tracked as a combined input.
     */
    val selectAllVisibility = combine(selectAllVisibilityForAdmin, selectAllVisibilityForTeacher) { admin, teacher ->
        admin || teacher || selectAllVisibilityForHolder.first()
    }

    /**
     * Each pager error is passed to a new ConversationParticipantsViewModelUnauthorizedObserver
     * instance for as long as viewModelScope lives.
     */
    init {
        allUsersErrors
            .onEach { ConversationParticipantsViewModelUnauthorizedObserver()(it) }
            .launchIn(viewModelScope)
    }

    fun searchParticipants(text: String) {
        searchText.value = text
    }

    /**
     * isSelected set to true adds the id and false removes it. The update replaces the whole set,
     * so StateFlow collectors see a new value.
     */
    fun onItemClicked(item: ConversationParticipant, isSelected: Boolean) {
        viewModelScope.launch {
            with(_selectedParticipants.value) {
                val updatedSet = if (isSelected)
                    this + item.id
                else
                    this - item.id

                _selectedParticipants.value = updatedSet
            }
        }
    }

    /**
     * Replaces the selection wholesale, for example with ids chosen beforehand.
     */
    fun updateSelectedParticipants(participants: Set<String>) {
        _selectedParticipants.value = participants
    }

    fun updateDisabledParticipants(participants: Set<String>) {
        _disabledParticipants.value = participants
    }

    /**
     * Emitting on a StateFlow does not suspend, and a list equal to the current one causes no new
     * query.
     */
    fun onRoleFilterActionSelected(filter: List<UserType>) {
        viewModelScope.launch {
            roleFilter.emit(filter)
        }
    }

    fun onClassFilterActionSelected(filter: List<String>) {
        viewModelScope.launch {
            classesFilter.emit(filter)
        }
    }

    /**
     * After every page has loaded, it adds the id of each row, including disabled rows, to the
     * existing selection.
     */
    fun selectAll() {
        viewModelScope.launch {
            val pagerData = pagerState.first()
            pagerData.awaitAllItems()
            val participants = participants.first()
            _selectedParticipants.update {
                it.toMutableSet().apply { addAll(participants.map { participant -> participant.id }.toSet()) }
            }
        }
    }

    /**
     * Removes only the rows that are not disabled, so a disabled participant that was selected
     * stays selected.
     */
    fun selectNone() {
        viewModelScope.launch {
            val pagerData = pagerState.first()
            pagerData.awaitAllItems()
            val participants = participants.first()
                .map { it.id }
                .filter { it !in disabledParticipants.value }
            _selectedParticipants.update {
                it.toMutableSet().apply { removeAll(participants.toSet()) }
            }
        }
    }

    /**
     * The filters are cleared before the reset signal is sent, and the selection is cleared last.
     */
    fun resetState() = viewModelScope.launch {
        searchText.emit("")
        classesFilter.emit(emptyList())
        roleFilter.emit(emptyList())
        _resetState.emit(Any())
        _selectedParticipants.emit(emptySet())
    }

}
