package com.renvirix.presentation.screen.message.payment.teacher_details

import kotlinx.coroutines.flow.FlowCollector

class TripleListSizeCollector<T>(private val collector: FlowCollector<Int>):
	FlowCollector<T> {
	override suspend fun emit(value: T) {
		// Emits the size of the list held in the triple's third element
		(value as Triple<*, *, List<*>>).let {
			// Only the outer Triple type is checked; a third element that is not a List fails
			// here. An empty list emits 0.
			val count = it.third.size
			this@TripleListSizeCollector.collector.emit(count)
		}
		
	}
	
}
