/*
 * Backs a picker that filters conversation participants by class. Class names are loaded page by
 * page from a use case into a replayed shared flow. A draft selection is laid over those names to
 * mark which ones are checked, and the caller can commit that draft or revert it. Loads run one at
 * a time under a mutex, and each successful load moves the page counter forward. A new search
 * resets paging to page one before it reloads.
 */
package com.renvirix.presentation.screen.conversations.participants.filters.classes

import androidx.lifecycle.viewModelScope
import com.renvirix.data.enums.UserType
import com.renvirix.domain.common.GetOrganizationRoleUseCase
import com.renvirix.domain.conversations.GetConversationClassesUseCase
import com.renvirix.domain.model.ConversationClassName
import com.renvirix.domain.model.getValueOrNull
import com.renvirix.presentation.base.viewmodel.BaseViewModel
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

class ConversationClassesViewModel(
    private val getConversationClassesUseCase: GetConversationClassesUseCase,
    private val getOrganizationRoleUseCase: GetOrganizationRoleUseCase,
) : BaseViewModel() {

    /**
     * The next page to request. It moves forward only after a non-null load result, so a failed
     * load asks for the same page again.
     */
    private val _currentPage = MutableStateFlow(1)
    private val loadMutex = Mutex()
    /**
     * The committed selection. It changes only in applySelected and is read back by
     * restoreSelected to undo draft edits.
     */
    private val selectedClassesIds = MutableStateFlow<List<String>>(emptyList())
    private val tempSelectedClassesIds = MutableStateFlow<List<String>>(emptyList())
    private val search = MutableStateFlow<String?>(null)
    /**
     * With replay = 1, late collectors get the latest emission. Each emit replaces the earlier
     * list with the items of the page just loaded.
     */
    private val _classesNames = MutableSharedFlow<List<ConversationClassName>>(replay = 1)

    val classesNames: Flow<List<ConversationClassName>> =
        _classesNames.combine(tempSelectedClassesIds) { classNames, selectedIds ->
            classNames.map {
                // The checked state comes from the draft ids. For example, a draft of ["a"] checks
                // only the item whose id is "a".
                it.copy(isChecked = selectedIds.contains(it.id))
            }
        }

    val isEmptyState: Flow<Boolean> =
        _classesNames.map { it.isEmpty() }

    val isResetFilterEnabled: Flow<Boolean> =
        tempSelectedClassesIds.map { it.isNotEmpty() }

    val addSmartClassVisibility: Flow<Boolean> =
        getOrganizationRoleUseCase(GetOrganizationRoleUseCase.Params())
            .map {
                // Only these three roles emit true. Every other role emits false.
                it == UserType.ADMIN || it == UserType.PRINCIPAL || it == UserType.TEACHER
            }

    init {
        initialItemsLoading()
    }

    private fun initialItemsLoading(): Job = viewModelScope.launch {
        showProgressLiveData.value = true
        // force is passed to the use case as its sync flag, so only the first load asks for a
        // sync.
        loadFeedItems(force = true)
        showProgressLiveData.value = false
    }

    fun loadMoreFeedItems() {
        viewModelScope.launch {
            loadFeedItems()
        }
    }

    /**
     * The lock keeps two concurrent loads from reading the same page and then both incrementing
     * it.
     */
    private suspend fun loadFeedItems(force: Boolean = false) = loadMutex.withLock {
        val targetPage = _currentPage.value
        val result = loadItems(targetPage, search.value, force)
        if (result != null) {
            _currentPage.update { it + 1 }
            _classesNames.emit(result)
        }
    }

    private suspend fun loadItems(
        page: Int,
        search: String?,
        sync: Boolean = false,
    ): List<ConversationClassName>? {
        return GetConversationClassesUseCase.Params(page, search, sync)
            .let { getConversationClassesUseCase(it) }
            .getValueOrNull()
    }

    fun selectClassName(className: ConversationClassName, isSelected: Boolean) {
        tempSelectedClassesIds.value = if (isSelected) {
            tempSelectedClassesIds.value + className.id
        } else {
            tempSelectedClassesIds.value - className.id
        }
    }

    fun resetSelected() {
        tempSelectedClassesIds.value = listOf()
    }

    fun resetFilter() {
        tempSelectedClassesIds.value = listOf()
    }

    fun restoreSelected() {
        tempSelectedClassesIds.value = selectedClassesIds.value
    }

    fun applySelected(): List<String> {
        val value = tempSelectedClassesIds.value
        selectedClassesIds.value = value
        return value
    }

    fun updateSearch(query: String?) {
        viewModelScope.launch {
            // The counter is reset before loading, so the new query starts from page 1.
            _currentPage.value = 1
            search.value = query
            loadFeedItems()
        }
    }

}
