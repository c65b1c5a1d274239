/*
 * Checks that mapClassRegisterAttendances collapses absence responses into one entry per pupil,
 * keyed by pupilMasterDataId, with each pupil's date ranges listed newest first.
 */
package com.renvirix.data.model.attendance

import com.renvirix.data.entities.attendance.responce.ClassRegisterAttendancesResponse
import org.junit.Assert.assertEquals
import org.junit.Test
import java.util.Date

class ClassRegisterAttendancesTest {

    /**
     * Responses differ only in id, pupil and start time. The end is always start plus 1000 ms, and
     * the master-data id is built from the pupil, which is the key the result is checked by.
     */
    private fun record(id: String, pupil: String, start: Long) = ClassRegisterAttendancesResponse(
        attendanceType = "Absent", schoolId = "school-1", classId = "class-1a", nameOfTheClass = "1a",
        pupilId = pupil, pupilMasterDataId = "master-$pupil", pupilFirstName = "Lena", pupilLastName = "Huber",
        startDateTime = Date(start), endDateTime = Date(start + 1000), isFullDay = false, notes = "",
        lastEditedByName = "Tina Lehrer", id = id, createdAt = Date(0), updatedAt = null, deleted = false,
        version = "1", isActive = true
    )

    @Test
    fun groupsRecordsPerPupilWithTheLatestRangeFirst() {
        val result = listOf(record("a", "p1", 1000), record("b", "p2", 5000), record("c", "p1", 9000))
            .mapClassRegisterAttendances()

        assertEquals(listOf("master-p1", "master-p2"), result.map { it.pupilMasterDataId })
        // p1's records started at 9000 (c) and 1000 (a), so c comes first.
        assertEquals(listOf("c", "a"), result[0].dateInfoList.map { it.id })
    }
}
