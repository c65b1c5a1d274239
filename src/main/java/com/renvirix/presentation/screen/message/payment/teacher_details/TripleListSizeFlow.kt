/*
 * Emits, for each upstream Triple, the size of its third-element list, by wrapping the downstream
 * collector in TripleListSizeCollector.
 */
package com.renvirix.presentation.screen.message.payment.teacher_details

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class TripleListSizeFlow(private val upstream: Flow<*>):
	Flow<Int> {
	override suspend fun collect(collector: FlowCollector<Int>) {
		upstream.collect(TripleListSizeCollector<Any?>(collector))
		
		
	}
	
}
