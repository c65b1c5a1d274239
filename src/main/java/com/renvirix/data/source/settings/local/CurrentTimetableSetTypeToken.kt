/*
 * Captures the full generic type HashMap<String, CurrentTimetable> so Gson can read or write that
 * map.
 */
package com.renvirix.data.source.settings.local

import com.renvirix.data.model.timetable.CurrentTimetable
import com.google.gson.reflect.TypeToken
import java.util.HashMap

class CurrentTimetableSetTypeToken : TypeToken<HashMap<String, CurrentTimetable>>()
