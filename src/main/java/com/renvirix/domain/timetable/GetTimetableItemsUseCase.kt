/*
 * Builds the timetable screen data for a class, a teacher or the user's own timetable. It loads
 * the lessons, joins each one with its configured lesson time, and checks teacher absences from
 * the Monday given by the date helper to flag current and upcoming changes. Each lesson becomes a
 * TimeTableItemsCommon entry, and its change flags and replacement type are set after the absence
 * pass. The result pairs a flat list grouped by weekday 1 to 7, with a header at the start of each
 * day, with the change records for lessons whose teacher has absences.
 */
package com.renvirix.domain.timetable

import com.renvirix.common.extension.toDate
import com.renvirix.common.extension.toDayOfWeek
import com.renvirix.common.extension.toHHmm
import com.renvirix.data.entities.TeacherAbsences
import com.renvirix.data.entities.TimetableItems
import com.renvirix.data.helpers.TimetableChangesDateHelper
import com.renvirix.data.model.timetable.CurrentTimetable
import com.renvirix.data.model.timetable.TimetableAbsenceDate
import com.renvirix.data.model.timetable.TimetableChangesItems
import com.renvirix.data.model.timetable.TimetableReplacementType
import com.renvirix.data.source.settings.SettingsRepository
import com.renvirix.data.source.timetable.TimetableItemsRepository
import com.renvirix.domain.BaseUseCase
import com.renvirix.domain.model.Result
import com.renvirix.domain.model.TimeTableItemsCommon
import com.renvirix.domain.model.toDetailsItem
import com.renvirix.presentation.model.timetable.TimetableItem
import com.renvirix.utils.DateTimeUtils
import kotlinx.coroutines.flow.first
import java.util.Calendar.DAY_OF_WEEK
import java.util.Date

/**
 * Use case that returns the flattened day list together with the absence change records for each
 * affected lesson.
 */
class GetTimetableItemsUseCase constructor(
    private val timetableItemsRepository: TimetableItemsRepository,
    private val settingsRepository: SettingsRepository,
) : BaseUseCase<Pair<List<TimetableItem>, List<TimetableChangesItems>>, GetTimetableItemsUseCase.Params>() {

    override suspend fun run(params: Params): Result<Pair<List<TimetableItem>, List<TimetableChangesItems>>> {
        // A null schoolId falls back to the first value emitted by the stored current-school flow.
        val currentSchoolId = params.schoolId ?: settingsRepository.getCurrentSchoolId().first()
        // Clean-up is requested only together with a sync, so withCleanUp on its own has no
        // effect.
        val withCleanUp = params.withSync && params.withCleanUp

        val timetableItems: List<TimetableItems>
        val isTeacherTimetable: Boolean

        when (params.timetableType) {
            CurrentTimetable.Type.CLASSES -> {
                timetableItems = timetableItemsRepository.getTimetableItems(
                    currentSchoolId, params.id, params.withSync, withCleanUp
                )
                isTeacherTimetable = false
            }
            // Teacher timetables and the user's own timetable both load by teacher id, and both
            // mark their entries as teacher timetables.
            CurrentTimetable.Type.TEACHERS, CurrentTimetable.Type.MY -> {
                timetableItems = timetableItemsRepository.getTimetableItemsByTeacherId(
                    currentSchoolId, params.id, params.withSync, withCleanUp
                )
                isTeacherTimetable = true
            }
            // NONE yields no lessons, so the result is seven headers, each followed by a
            // placeholder.
            CurrentTimetable.Type.NONE -> {
                timetableItems = emptyList()
                isTeacherTimetable = false
            }
        }

        val lessonsTimes = timetableItemsRepository.getLessonTimes(currentSchoolId)

        // Absences are fetched relative to this Monday date, and the same list is filtered by
        // teacher id for each lesson below.
        val nextMonday = TimetableChangesDateHelper.getDateOfMonday()
        val teacherAbsence: List<TeacherAbsences> =
            timetableItemsRepository.getTeacherAbsences(
                currentSchoolId,
                nextMonday
            )

        val timetableChanges: MutableList<TimetableChangesItems> = mutableListOf()
        val timetableItemsCommon: MutableList<TimeTableItemsCommon> = mutableListOf()

        timetableItems.forEach {
            // Records whether any lesson time matched, so that an entry without times can be added
            // when none did.
            var isFOundLessonTime = false
            // Every entry is created with REPLACED, and the real type is written later only for
            // lessons whose teacher has absences.
            var replacementType = TimetableReplacementType.REPLACED
            // One entry is added for each lesson time whose lesson number matches, so the number
            // of entries follows the matches rather than the items.
            lessonsTimes.forEach { lessonTime ->
                if (it.lesson == lessonTime.lesson) {
                    // A start or end time that fails to parse becomes null and is stored as an
                    // empty string, while a parsable value is reformatted with toHHmm.
                    val startDate: Date? = try {
                        lessonTime.startTime.toDate(pattern = "HH:mm:ss")
                    } catch (ex: Exception) {
                        null
                    }

                    val endDate: Date? = try {
                        lessonTime.endTime.toDate(pattern = "HH:mm:ss")
                    } catch (ex: Exception) {
                        null
                    }

                    timetableItemsCommon.add(
                        TimeTableItemsCommon(
                            id = it.id,
                            dayOfWeek = it.dayOfWeek,
                            startTime = startDate?.toHHmm() ?: "",
                            endTime = endDate?.toHHmm() ?: "",
                            teacherName = it.teacherName ?: "",
                            roomName = it.roomName ?: "",
                            subject = it.subject ?: "",
                            schoolClassId = it.schoolClassId ?: "",
                            lesson = it.lesson,
                            teacherId = it.teacherId ?: "",
                            isTeacherTimetable = isTeacherTimetable,
                            schoolClassName = it.schoolClassName ?: "",
                            replacementType = replacementType
                        )
                    )

                    isFOundLessonTime = true
                }
            }

            // A lesson with no matching lesson time still appears, with empty start and end times.
            if (!isFOundLessonTime) {
                timetableItemsCommon.add(
                    TimeTableItemsCommon(
                        id = it.id,
                        dayOfWeek = it.dayOfWeek,
                        startTime = "",
                        endTime = "",
                        teacherName = it.teacherName ?: "",
                        roomName = it.roomName ?: "",
                        subject = it.subject ?: "",
                        schoolClassId = it.schoolClassId ?: "",
                        lesson = it.lesson,
                        teacherId = it.teacherId ?: "",
                        isTeacherTimetable = isTeacherTimetable,
                        schoolClassName = it.schoolClassName ?: "",
                        replacementType = replacementType
                    )
                )
            }

            val currentDate = mutableListOf<TimetableAbsenceDate.Details>()
            val nextDate = mutableListOf<TimetableAbsenceDate.Details>()

            // Only absences of this lesson's teacher matter, and a null teacherId matches only
            // absences whose teacherId is also null.
            val findTeacherAbsence = teacherAbsence.filter { teacherAbsence ->
                teacherAbsence.teacherId == it.teacherId
            }

            if (findTeacherAbsence.isNotEmpty()) {
                // After this loop, replacementType holds the type of the last matching absence,
                // which serves as the fallback below.
                findTeacherAbsence.forEach { teacherAbsence ->
                    replacementType = teacherAbsence.replacementType.toReplacementType()

                    // Expands the absence interval into dated details and keeps only those that
                    // fall on the lesson's weekday.
                    val detailsItems = TimetableChangesDateHelper.getAbsenceDateFromInterval(
                        itemId = it.id,
                        type = replacementType,
                        absentStart = teacherAbsence.absentFrom,
                        absentEnd = teacherAbsence.absentTo
                    ).filter { details ->
                        details.date.get(DAY_OF_WEEK).toDayOfWeek() == it.dayOfWeek
                    }

                    // calendar is this week's date for the lesson's weekday, if the current week
                    // list contains one.
                    val currentWeekDate = TimetableChangesDateHelper.getCurrentWeekDates()
                    val calendar = currentWeekDate.firstOrNull { weekDate ->
                        weekDate.get(DAY_OF_WEEK).toDayOfWeek() == it.dayOfWeek
                    }
                    if (calendar != null) {
                        // Absences on this week's day count as current, later ones as upcoming
                        val (filterByDayOfWeek, otherDetails) = detailsItems.partition { detailsItem ->
                            DateTimeUtils.isSameDay(detailsItem.date, calendar)
                        }

                        // Dates after this week's day go to upcoming, and dates before it are
                        // dropped.
                        nextDate.addAll(
                            otherDetails.filter { detailsItem -> detailsItem.date.after(calendar) }
                        )

                        currentDate.addAll(filterByDayOfWeek)
                    } else {
                        // When no day in this week matches the weekday, only dates after the
                        // seventh entry of the week list count as upcoming, so that list needs at
                        // least seven entries.
                        nextDate.addAll(detailsItems.filter { detailsItem ->
                            detailsItem.date.after(currentWeekDate[6])
                        })
                    }
                }

                // The entry just added for this item. Both branches above add one, so last()
                // cannot fail here.
                val timetableItem = timetableItemsCommon.last()

                // Keeps only the absence days that the helper judges to affect this lesson's start
                // and end times, which may be empty strings.
                val filteredCurrentList = currentDate.filter { details ->
                    TimetableChangesDateHelper.hasChangesCurrentWeek(
                        day = details,
                        startLesson = timetableItem.startTime,
                        endLesson = timetableItem.endTime,
                        absentFrom = details.absentStart,
                        absentTo = details.absentEnd
                    )
                }

                val filteredNextList = nextDate.filter { details ->
                    TimetableChangesDateHelper.hasChangesCurrentWeek(
                        day = details,
                        startLesson = timetableItem.startTime,
                        endLesson = timetableItem.endTime,
                        absentFrom = details.absentStart,
                        absentTo = details.absentEnd
                    )
                }


                // A change record is added for every lesson whose teacher has at least one
                // absence, even when both filtered lists are empty.
                timetableChanges.add(
                    TimetableChangesItems(
                        timetableId = it.id,
                        currentAbsenceDates = filteredCurrentList,
                        upcomingAbsenceDates = filteredNextList
                    )
                )

                timetableItemsCommon.last().hasCurrentTimetableChanges =
                    filteredCurrentList.isNotEmpty()
                timetableItemsCommon.last().hasUpcomingTimetableChanges =
                    filteredNextList.isNotEmpty()
                // The first current detail decides the shown type. With no current changes the
                // type falls back to the last absence's type: for example, two absences with no
                // current day give the second absence's type.
                timetableItemsCommon.last().replacementType = if (filteredCurrentList.isNotEmpty()) {
                    filteredCurrentList[0].replacementType
                } else {
                    replacementType
                }
            }
        }

        return Result.Success.Value(
            Pair(
                (1..7).map { day ->
                    val detailItems = mutableListOf<TimetableItem>()

                    // Header and placeholder ids contain the day number, such as "header3" and
                    // "placeholder3", which keeps them unique across the list.
                    detailItems.add(TimetableItem.Header(id = "header$day", dayOfWeek = day))

                    // The day's lessons are sorted by lesson number before they are turned into
                    // detail items.
                    val dayTimetableItem = timetableItemsCommon
                        .filter { item -> item.dayOfWeek == day }
                        .sortedBy { item -> item.lesson }
                        .map { item -> item.toDetailsItem() }

                    if (dayTimetableItem.isEmpty()) {
                        detailItems.add(TimetableItem.Placeholder(id = "placeholder$day"))
                    } else {
                        detailItems.addAll(dayTimetableItem)
                    }

                    detailItems
                }
                    .flatten(), timetableChanges
            )
        )
    }

    /**
     * id is a class or teacher id, depending on timetableType. withSync asks the repository to
     * sync, and withCleanUp counts only when withSync is also set.
     */
    data class Params(
        val schoolId: String?,
        val id: String,
        val timetableType: CurrentTimetable.Type,
        val withSync: Boolean = false,
        val withCleanUp: Boolean = false,
    )
}
