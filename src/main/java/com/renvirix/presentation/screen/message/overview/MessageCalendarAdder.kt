/*
 * Turns a message row into EventCalendarParams and writes it to the device calendar at once when
 * WRITE_CALENDAR is granted. Otherwise it parks the params and requests the calendar permissions.
 * The result callback then writes the parked event or shows a denial toast.
 */
package com.renvirix.presentation.screen.message.overview

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.widget.Toast
import androidx.activity.result.ActivityResultCaller
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import com.renvirix.R
import com.renvirix.data.model.message.BaseMessageItem
import com.renvirix.data.model.message.EventCalendarParams
import com.renvirix.utils.CalendarUtils

/**
 * Puts a message row's event into the device calendar, asking for the calendar permission first
 * when it is not granted. Made while its screen is created, as the permission request must be.
 */
class MessageCalendarAdder(caller: ActivityResultCaller, private val context: () -> Context) {

    /**
     * Holds at most one waiting event. A second add before the answer replaces the first.
     */
    private var pendingCalendarEvent: EventCalendarParams? = null

    private val calendarPermissions =
        caller.registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) { permissions ->
            val params = pendingCalendarEvent
            // Cleared before use, so a later answer cannot add the same event twice.
            pendingCalendarEvent = null
            // Only the write permission decides; a refused read permission has no effect here.
            if (permissions[Manifest.permission.WRITE_CALENDAR] == true) {
                params?.let { CalendarUtils.addEventMessageToCalendar(context(), it) }
            } else {
                Toast.makeText(context(), R.string.calendar_permission_denied, Toast.LENGTH_LONG).show()
            }
        }

    fun add(item: BaseMessageItem) {
        // Rows that are not a MessageItem are ignored.
        val info = (item as? BaseMessageItem.MessageItem)?.messageInfo ?: return
        val params = EventCalendarParams(info.startDate, info.dueDate, info.endDate, info.topic, info.content, info.senderName)
        if (ContextCompat.checkSelfPermission(context(), Manifest.permission.WRITE_CALENDAR) == PackageManager.PERMISSION_GRANTED) {
            CalendarUtils.addEventMessageToCalendar(context(), params)
        } else {
            pendingCalendarEvent = params
            calendarPermissions.launch(arrayOf(Manifest.permission.WRITE_CALENDAR, Manifest.permission.READ_CALENDAR))
        }
    }
}
