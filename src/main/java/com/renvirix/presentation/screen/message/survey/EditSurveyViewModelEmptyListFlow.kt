/*
 * Emits true for each empty list from the source, otherwise false.
 */
package com.renvirix.presentation.screen.message.survey

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

internal fun emptyListFlow(source: Flow<List<*>>): Flow<Boolean> = source.map { it.isEmpty() }
