package com.renvirix.utils

import android.content.ContentValues
import android.content.Context
import android.net.Uri
import android.provider.CalendarContract
import com.renvirix.data.model.message.EventCalendarParams
import java.util.TimeZone

object CalendarUtils {

    /**
     * Writes the event into the device's primary visible calendar (needs WRITE_CALENDAR). The end
     * is endDate, else dueDate, else the start. Returns the new event's uri, or null when there is
     * no start date or no calendar.
     */
    fun addEventMessageToCalendar(context: Context, params: EventCalendarParams): Uri? {
        val start = params.starDate ?: return null
        val end = params.endDate ?: params.dueDate ?: start
        val resolver = context.contentResolver
        val calendarId = resolver.query(
            CalendarContract.Calendars.CONTENT_URI,
            arrayOf(CalendarContract.Calendars._ID),
            "${CalendarContract.Calendars.VISIBLE} = ?",
            arrayOf("1"),
            "${CalendarContract.Calendars.IS_PRIMARY} DESC"
        )?.use { cursor -> if (cursor.moveToFirst()) cursor.getLong(0) else null } ?: return null

        val values = ContentValues().apply {
            put(CalendarContract.Events.CALENDAR_ID, calendarId)
            put(CalendarContract.Events.DTSTART, start.time)
            put(CalendarContract.Events.DTEND, end.time)
            put(CalendarContract.Events.TITLE, params.topic ?: params.name)
            put(CalendarContract.Events.DESCRIPTION, params.content)
            put(CalendarContract.Events.EVENT_TIMEZONE, TimeZone.getDefault().id)
        }
        return resolver.insert(CalendarContract.Events.CONTENT_URI, values)
    }
}
