/*
 * Describes one tracked error as a record that Gson can serialise: ids, timestamp, context and a
 * nested exception. SerializedName annotations map the Kotlin field names to snake_case or shorter
 * JSON keys.
 */
package com.renvirix.data.model.tracking

import com.google.gson.annotations.SerializedName

data class TrackingError(
	val id: String,
	@SerializedName("transaction_id")
	val transactionId: String,
	@SerializedName("parent_id")
	val parentId: String,
	val timestamp: Long,
	@SerializedName("trace_id")
	val traceId: String,
	val context: TrackingContext,
	val exception: Exception
) {
	/**
	 * The cause field is a list of this same type, so each cause can carry its own causes and
	 * stack trace.
	 */
	data class Exception(
		val message: String,
		val type: String?,
		val handled: Boolean,
		val cause: List<Exception>,
		val stacktrace: List<StackTraceElement>,
	) {
		data class StackTraceElement(
			@SerializedName("classname")
			val declaringClass: String?,
			@SerializedName("function")
			val methodName: String?,
			@SerializedName("filename")
			val fileName: String?,
			@SerializedName("lineno")
			val lineNumber: Int,
		)
	}
}
