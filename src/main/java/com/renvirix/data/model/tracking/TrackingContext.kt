/*
 * Holds the tags, optional user and optional custom activity data attached to tracking records;
 * custom is null unless given.
 */
package com.renvirix.data.model.tracking

data class TrackingContext(
	val tags: Tags,
	val user: User?,
	val custom: Custom? = null
) {
	data class Tags(
		val actorType: String?,
		val schoolClassId: String?,
		val pupilId: String?,
		val schoolId: String?
	)

	data class User(
		val id: String
	)

	data class Custom(
		val lastActivity: String,
		val logElementsCount: Int,
	)
}
