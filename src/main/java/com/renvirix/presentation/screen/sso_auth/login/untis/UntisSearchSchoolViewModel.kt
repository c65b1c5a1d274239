/*
 * Turns typed search text into a stream of Untis schools and a matching search state. Text is
 * debounced, then each value starts a fresh lookup, and queries shorter than three characters skip
 * the use case.
 */
package com.renvirix.presentation.screen.sso_auth.login.untis

import com.renvirix.data.model.sso.SsoSchoolInfo.UntisSchoolInfo
import com.renvirix.domain.model.getValueOrNull
import com.renvirix.domain.schoolinfo.GetUntisSchoolsUseCase
import com.renvirix.presentation.screen.sso_auth.login.BaseSsoSearchSchoolViewModel
import com.renvirix.presentation.screen.sso_auth.login.BaseSsoSearchSchoolViewModel.SearchState
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.FlowPreview
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.transformLatest

private const val MIN_SEARCH_TEXT_SIZE = 3

class UntisSearchSchoolViewModel(
    private val getUntisSchoolsUseCase: GetUntisSchoolsUseCase,
) : BaseSsoSearchSchoolViewModel() {

    @OptIn(FlowPreview::class, ExperimentalCoroutinesApi::class)
    override val schools: Flow<List<UntisSchoolInfo>> = searchText.debounce(300).transformLatest {
        // The state is reset first so an old EMPTY or MIN_PARAM is not shown while the lookup
        // runs.
        _searchState.emit(SearchState.NONE)
        emitAll(
            flow {
                if (it.length < MIN_SEARCH_TEXT_SIZE) emit(emptyList())
                else emit(
                    getUntisSchoolsUseCase(GetUntisSchoolsUseCase.Params(it)).getValueOrNull()
                        ?: emptyList()
                )
            }.onEach { list ->
                _searchState.emit(
                    when {
                        // Length is checked first, so "ab" gives MIN_PARAM. A failed lookup
                        // becomes an empty list and shows EMPTY.
                        it.length < MIN_SEARCH_TEXT_SIZE -> SearchState.MIN_PARAM
                        list.isEmpty() -> SearchState.EMPTY
                        else -> SearchState.NONE
                    }
                )
            }
        )
    }.distinctUntilChanged()
}
