/*
 * Converts each set of module-key strings from the source flow into a list of SchoolPropertiesType
 * values and emits that list downstream. Because collect subscribes to the source only when it is
 * called, each collector gets its own upstream subscription. Each incoming set produces one
 * emitted list.
 */
package com.renvirix.data.source.settings.local

import com.renvirix.data.enums.SchoolPropertiesType
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class ProhibitedPropertyMapper(
    private val source: Flow<Set<String>>,
) : Flow<List<SchoolPropertiesType>> {
    override suspend fun collect(collector: FlowCollector<List<SchoolPropertiesType>>) {
        // map keeps one entry per string in the set's iteration order. For example, a two-string
        // set where only the first string equals a moduleKey becomes [that type, EMPTY].
        source.collect { key ->
            val result = key.map {
                // Branches are compared by string equality from top to bottom, and the first match
                // wins. A string that matches no moduleKey becomes EMPTY instead of being removed,
                // so the list size always equals the set size.
                when (it) {
                    SchoolPropertiesType.CONSULTATION_DAY.moduleKey -> SchoolPropertiesType.CONSULTATION_DAY
                    SchoolPropertiesType.MESSAGES.moduleKey -> SchoolPropertiesType.MESSAGES
                    SchoolPropertiesType.TIMETABLE.moduleKey -> SchoolPropertiesType.TIMETABLE
                    SchoolPropertiesType.CHECKLIST.moduleKey -> SchoolPropertiesType.CHECKLIST
                    SchoolPropertiesType.CREATE_CLASSES_BY_TEACHERS.moduleKey -> SchoolPropertiesType.CREATE_CLASSES_BY_TEACHERS
                    SchoolPropertiesType.CLASS_REGISTER.moduleKey -> SchoolPropertiesType.CLASS_REGISTER
                    SchoolPropertiesType.FOX_SERVICES.moduleKey -> SchoolPropertiesType.FOX_SERVICES
                    SchoolPropertiesType.VIDEO_CALLS.moduleKey -> SchoolPropertiesType.VIDEO_CALLS
                    SchoolPropertiesType.FOX_DRIVE.moduleKey -> SchoolPropertiesType.FOX_DRIVE
                    SchoolPropertiesType.FOX_DRIVE_PORTFOLIO.moduleKey -> SchoolPropertiesType.FOX_DRIVE_PORTFOLIO
                    SchoolPropertiesType.NEWS.moduleKey -> SchoolPropertiesType.NEWS
                    SchoolPropertiesType.CONSULTATION_DAY.moduleKey -> SchoolPropertiesType.CONSULTATION_DAY
                    SchoolPropertiesType.CONVERSATIONS.moduleKey -> SchoolPropertiesType.CONVERSATIONS
                    SchoolPropertiesType.TEAM.moduleKey -> SchoolPropertiesType.TEAM
                    SchoolPropertiesType.FOX_PAY.moduleKey -> SchoolPropertiesType.FOX_PAY
                    SchoolPropertiesType.ATTENDANCES.moduleKey -> SchoolPropertiesType.ATTENDANCES
                    else -> SchoolPropertiesType.EMPTY
                }
            }
            // emit runs inside the source's collect block, so a slow downstream collector suspends
            // the upstream until it is ready.
            collector.emit(result)
        }
    }
}
