/*
 * Turns typed search text into a list of Univention schools plus a matching SearchState. Text is
 * debounced by 300 ms, short queries skip the use case, and each result sets the state before the
 * list reaches collectors.
 */
package com.renvirix.presentation.screen.sso_auth.login.univention

import com.renvirix.domain.model.getValueOrNull
import com.renvirix.domain.schoolinfo.GetUniventionSchoolsUseCase
import com.renvirix.presentation.screen.sso_auth.login.BaseSsoSearchSchoolViewModel
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.transformLatest

/**
 * Queries shorter than this give an empty list and SearchState.MIN_PARAM without calling the use
 * case.
 */
private const val MIN_SEARCH_TEXT_SIZE = 3

class UniventionSearchSchoolViewModel(
    private val getUniventionSchoolsUseCase: GetUniventionSchoolsUseCase
) : BaseSsoSearchSchoolViewModel() {

    @Suppress("OPT_IN_USAGE")
    override val schools = searchText
        .debounce(300)
        .transformLatest { searchText ->
            _searchState.emit(SearchState.NONE)
            // For example, "ab" gives an empty list with MIN_PARAM, and "abc" with no matches
            // gives an empty list with EMPTY. The state is set in onEach, ahead of
            // distinctUntilChanged, so it updates even when an equal list is suppressed.
            emitAll(
                flow {
                    // When getValueOrNull yields null the list falls back to empty, which then
                    // sets the state to EMPTY.
                    emit(
                        if (searchText.length < MIN_SEARCH_TEXT_SIZE)
                            emptyList()
                        else
                            getUniventionSchoolsUseCase(
                                GetUniventionSchoolsUseCase.Params(searchText)
                            )
                                .getValueOrNull()
                                ?: emptyList()

                    )
                }.onEach { items ->
                    _searchState.emit(
                        if (searchText.length < MIN_SEARCH_TEXT_SIZE)
                            SearchState.MIN_PARAM
                        else if (items.isEmpty())
                            SearchState.EMPTY
                        else
                            SearchState.NONE
                    )
                }
            )
        }.distinctUntilChanged()

}
