/*
 * Holds the state shared by the search and select fragments: the typed text, the chosen school and
 * the search status. Subclasses supply the schools flow.
 */
package com.renvirix.presentation.screen.sso_auth.login

import androidx.lifecycle.viewModelScope
import com.renvirix.data.model.sso.SsoSchoolInfo
import com.renvirix.presentation.base.viewmodel.BaseViewModel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

abstract class BaseSsoSearchSchoolViewModel : BaseViewModel() {
    /**
     * A shared flow with no replay: text emitted while nothing collects it is not kept.
     */
    protected val searchText = MutableSharedFlow<String>()

    private val _selectedSchool = MutableStateFlow<SsoSchoolInfo?>(null)
    val selectedSchool = _selectedSchool.asStateFlow()

    val _searchState = MutableSharedFlow<SearchState>()
    /**
     * WhileSubscribed(0, 0) stops the upstream as soon as the last collector leaves and resets the
     * cached value, so a new collector starts from MIN_PARAM again.
     */
    val searchState = _searchState.stateIn(
        scope = viewModelScope,
        started = SharingStarted.WhileSubscribed(0, 0),
        initialValue = SearchState.MIN_PARAM,
    )

    abstract val schools: Flow<List<SsoSchoolInfo>>

    fun selectSchool(school: SsoSchoolInfo) {
        _selectedSchool.value = school
    }

    fun changeSearchText(text: String) {
        // emit suspends, so it is launched in viewModelScope and the UI callback returns at once.
        viewModelScope.launch {
            searchText.emit(text)
        }
    }

    enum class SearchState {
        NONE,
        MIN_PARAM,
        EMPTY;
    }
}
