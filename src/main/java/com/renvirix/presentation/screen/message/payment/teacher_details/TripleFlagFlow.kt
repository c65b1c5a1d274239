/*
 * Maps each upstream item, which must be a Triple with a Boolean third element, to that Boolean.
 */
package com.renvirix.presentation.screen.message.payment.teacher_details

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class TripleFlagFlow(private val upstream: Flow<*>):
	Flow<Boolean> {
	override suspend fun collect(collector: FlowCollector<Boolean>) {
		// Any other item fails the cast and throws during collection.
		upstream.collect(FlowCollector<Any?> {
			((it as Triple<*, *, *>).third as Boolean).let {
				collector.emit(it)
			}
		})
		
		
	}
	
}
