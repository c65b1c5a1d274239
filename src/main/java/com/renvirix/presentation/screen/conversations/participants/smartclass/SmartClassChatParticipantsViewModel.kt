/*
 * Backs a paged, searchable list of conversation classes that the user can tick as chat
 * participants. Each page comes from a use case and is published through a replaying shared flow.
 * That list is combined with the selected and disabled id maps to set per-row check and disable
 * flags. Role and current-inventory flows decide whether select-all is shown, and bulk select or
 * deselect fetches every class matching the current search. Page loads run one at a time under a
 * mutex, and every selection change emits a fresh map.
 */
package com.renvirix.presentation.screen.conversations.participants.smartclass

import androidx.lifecycle.viewModelScope
import com.renvirix.data.enums.UserType
import com.renvirix.domain.common.GetOrganizationRoleUseCase
import com.renvirix.domain.conversations.GetAllConversationClassesUseCase
import com.renvirix.domain.conversations.GetConversationClassesUseCase
import com.renvirix.domain.inventory.CurrentInventoryFlowUseCase
import com.renvirix.domain.model.ConversationClassName
import com.renvirix.domain.model.CurrentInventory
import com.renvirix.domain.model.getValueOrNull
import com.renvirix.presentation.base.viewmodel.BaseViewModel
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

/**
 * Subclasses inherit all loading and selection logic; the first page starts loading as soon as an
 * instance is built, from the init block.
 */
abstract class SmartClassChatParticipantsViewModel :
    BaseViewModel(),
    KoinComponent {

    private val getConversationClassesUseCase: GetConversationClassesUseCase by inject()
    private val getAllConversationClassesUseCase: GetAllConversationClassesUseCase by inject()
    private val getOrganizationRoleUseCase: GetOrganizationRoleUseCase by inject()
    private val currentInventoryFlowUseCase: CurrentInventoryFlowUseCase by inject()

    /**
     * Next page number to request; it starts at 1 and moves on only after a successful load.
     */
    private val _currentPage = MutableStateFlow(1)
    private val loadMutex = Mutex()
    private val search = MutableStateFlow<String?>(null)
    /**
     * Holds the most recently loaded page. With replay = 1, initialItemsLoading's first() and late
     * collectors still receive it after emission.
     */
    private val _classesNames = MutableSharedFlow<List<ConversationClassName>>(replay = 1)
    /**
     * Keys are class ids and values are class names. Only the keys drive the checked flags.
     */
    internal val _selectedParticipants = MutableStateFlow<HashMap<String, String>>(HashMap())
    val selectedParticipants = _selectedParticipants.asStateFlow()

    private val _disabledParticipants = MutableStateFlow<HashMap<String, String>>(HashMap())
    val disabledParticipants = _disabledParticipants.asStateFlow()

    private val _resetState = MutableSharedFlow<Any>()
    val resetState = _resetState.asSharedFlow()


    /**
     * Re-emits whenever the page, the selection or the disabled set changes. For example, if the
     * selection holds id "a", the row with id "a" gets isChecked = true.
     */
    val classesNames =
        combine(
            _classesNames,
            selectedParticipants,
            disabledParticipants
        ) { classesNames, selectedParticipants, disabledParticipants ->
            classesNames.map {
                it.copy(
                    isChecked = selectedParticipants.keys.contains(it.id),
                    isDisabled = disabledParticipants.keys.contains(it.id)
                )
            }
        }

    private val _isEmptyList = MutableSharedFlow<Boolean>()
    val isEmptyList = _isEmptyList.asSharedFlow()

    /**
     * Read during construction, so this injected use case is resolved when the view model is
     * created.
     */
    private val organizationRole = getOrganizationRoleUseCase(GetOrganizationRoleUseCase.Params())

    private val currentInventory =
        currentInventoryFlowUseCase.execute(CurrentInventoryFlowUseCase.Params())
            .mapNotNull { it.getValueOrNull() }


    /**
     * Both ADMIN and PRINCIPAL roles count as admin here.
     */
    private val selectAllVisibilityForAdmin: Flow<Boolean> =
        classesNames.combine(
            organizationRole.map { it == UserType.ADMIN || it == UserType.PRINCIPAL }
        ) { classesNames, isAdmin ->
            classesNames.isNotEmpty() && isAdmin
        }

    private val selectAllVisibilityForTeacher: Flow<Boolean> =
        classesNames.combine(
            organizationRole.map { it == UserType.TEACHER }
        ) { classesNames, isTeacher ->
            classesNames.isNotEmpty() && isTeacher
        }

    /**
     * True only when the current inventory is a holder class and the list is not empty.
     */
    private val selectAllVisibilityForHolder: Flow<Boolean> =
    classesNames.combine(
            currentInventory
        ) { classesNames, inventory ->
            inventory.type == CurrentInventory.Type.HOLDER_CLASS && classesNames.isNotEmpty()
    }


    /**
     * Admin or teacher visibility wins outright. Otherwise the result is the first holder value,
     * suspending inside the transform until that flow emits.
     */
    val selectAllVisibility = combine(
        selectAllVisibilityForAdmin,
        selectAllVisibilityForTeacher,
    ) { isAdmin, isTeacher ->
        if (isAdmin || isTeacher) {
            true
        } else {
            selectAllVisibilityForHolder.first()
        }
    }

    /**
     * Started eagerly, so value is correct before any collector attaches. For example, three
     * selected entries give a count of 3, which makes isNextEnabled true.
     */
    val selectedParticipantsCount = _selectedParticipants
        .map { it.size }
        .stateIn(viewModelScope, SharingStarted.Eagerly, 0)

    val isNextEnabled = selectedParticipantsCount
        .map { it > 0 }
        .stateIn(viewModelScope, SharingStarted.Eagerly, false)

    init {
        initialItemsLoading()
    }

    fun updateSelectedParticipants(participants: HashMap<String, String>) {
        _selectedParticipants.value = participants
    }

    fun updateDisabledParticipants(participants: HashMap<String, String>) {
        _disabledParticipants.value = participants
    }

    private fun initialItemsLoading() = viewModelScope.launch {
        // Passes true as the use case's sync flag for the first page. The empty check below reads
        // whatever was last emitted, so a failed load leaves it waiting for a later emission.
        loadFeedItems(true)
        val isEmpty = _classesNames.first().isEmpty()
        _isEmptyList.emit(isEmpty)
    }

    fun loadMoreFeedItems() {
        viewModelScope.launch {
            loadFeedItems()
        }
    }

    /**
     * The mutex stops two calls from reading the same page number and both requesting it.
     */
    private suspend fun loadFeedItems(force: Boolean = false) = loadMutex.withLock {
        showProgressLiveData.value = true
        val newFeedItems: List<ConversationClassName>? =
            loadItems(_currentPage.value, search.value, force)

        // A null result leaves the page number unchanged, so the next call asks for the same page
        // again.
        if (newFeedItems != null) {
            _currentPage.update { it + 1 }
            _classesNames.emit(newFeedItems)
        }
        showProgressLiveData.value = false
    }

    private suspend fun loadItems(
        page: Int,
        search: String?,
        sync: Boolean = false
    ): List<ConversationClassName>? {
        val params = GetConversationClassesUseCase.Params(page, search, sync)
        return getConversationClassesUseCase(params).getValueOrNull()
    }

    fun updateSearch(query: String?) {
        viewModelScope.launch {
            // Rewinds to page 1 before setting the query, so the load that follows starts from the
            // first page of the filtered results.
            _currentPage.value = 1
            search.value = query
            loadFeedItems()
        }
    }

    fun selectAll() {
        viewModelScope.launch {
            // Replaces the whole selection with every class matching the current search. Earlier
            // picks outside that search are dropped.
            val result = awaitAllItems(search.value)
            result?.let {
                val map = hashMapOf<String, String>()
                map.putAll(it.associate { item -> item.id to item.name })
                _selectedParticipants.emit(map)
            }
        }
    }

    /**
     * Removes only the classes matching the current search. For example, with {a, b, c} selected
     * and a search matching a and b, only c stays.
     */
    fun selectNone() {
        viewModelScope.launch {
            val result = awaitAllItems(search.value)
            result?.let {
                val map = hashMapOf<String, String>()
                map.putAll(_selectedParticipants.value)
                for (item in it) {
                    map.remove(item.id)
                }
                _selectedParticipants.emit(map)
            }
        }
    }

    /**
     * Clears the search, signals listeners through resetState, then empties the selection. The
     * page counter is left as it is.
     */
    fun resetState() = viewModelScope.launch {
        search.emit(null)
        _resetState.emit(Any())
        _selectedParticipants.emit(hashMapOf())
    }


    /**
     * Returns null when the use case yields no value, and both bulk-selection callers then leave
     * the selection untouched.
     */
    private suspend fun awaitAllItems(
        search: String?,
        sync: Boolean = false
    ): List<ConversationClassName>? {
        val params = GetAllConversationClassesUseCase.Params(search, sync)
        return getAllConversationClassesUseCase(params).getValueOrNull()
    }

    fun selectClassName(item: ConversationClassName, isSelected: Boolean) {
        viewModelScope.launch {
            // A new map is built because StateFlow compares by equality. Mutating the held map in
            // place would produce no new emission.
            val selected = HashMap<String, String>()
            selected.putAll(_selectedParticipants.value)

            if (isSelected) {
                selected.put(item.id, item.name)
            } else {
                // The two-argument remove deletes the entry only when the stored name equals
                // item.name.
                selected.remove(item.id, item.name)
            }

            _selectedParticipants.emit(selected)
        }
    }
}
