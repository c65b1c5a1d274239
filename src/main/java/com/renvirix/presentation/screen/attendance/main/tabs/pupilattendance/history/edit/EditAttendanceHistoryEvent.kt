package com.renvirix.presentation.screen.attendance.main.tabs.pupilattendance.history.edit

/**
 * One-shot events that the edit screen's view model sends through its channels.
 */
object EditAttendanceHistoryEventAddFragmentResult

object EditAttendanceHistoryEventShowNoAccessError

object EditAttendanceHistoryEventShowNotFoundError

object EditAttendanceHistoryEventShowOverlapError
