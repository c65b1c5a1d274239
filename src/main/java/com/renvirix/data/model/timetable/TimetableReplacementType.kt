/*
 * Lists the two outcomes an absence detail can carry: replaced or cancelled.
 */
package com.renvirix.data.model.timetable

enum class TimetableReplacementType {
    REPLACED,
    CANCELLED
}
