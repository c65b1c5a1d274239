/*
 * Emits whether the current user's entry for a pupils list appears in the string set stored under
 * "isMarkedNamesHidden". It maps the observed set through MarkedNamesMapFlow, with the upstream
 * running on the Default dispatcher.
 */
package com.renvirix.data.source.settings.local

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.channelFlow
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.flowOn

internal suspend fun FlowCollector<Boolean>.collectMarkedNamesHidden(
    source: SettingsLocalDataSource,
    pupilsListsId: String,
) {
    // Only the first user value is read, so a later change of user does not rebuild the key.
    val user = source.getUser().firstOrNull()
    // Entries of the stored set are "<userId>-<pupilsListsId>"
    val convertingKey = "${user?.id ?: ""}-${pupilsListsId}"

    val keysFlatMap = MarkedNamesMapFlow(
        channelFlow {
            observeMarkedNamesHidden(
                source.preferences,
                "isMarkedNamesHidden",
                mutableSetOf<String>()
            )
        }.flowOn(Dispatchers.Default),
        convertingKey
    )
    emitAll(keysFlatMap)

}
