/*
 * Maps a nullable message stream to a Boolean stream. The source is collected anew for each
 * collector, and one value is emitted per upstream item, repeats included.
 */
package com.renvirix.presentation.screen.message.details

import com.renvirix.data.entities.Messages
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

// Emits whether a message is present
internal class MessageDetailsViewModelMappedFlow(
    private val source: Flow<Messages?>,
) : Flow<Boolean> {
    override suspend fun collect(collector: FlowCollector<Boolean>) {
        source.collect { collector.emit(it != null) }
    }
}
