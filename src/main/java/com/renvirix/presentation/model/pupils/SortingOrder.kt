package com.renvirix.presentation.model.pupils

/**
 * Order of pupil names in lists; value is the form stored in TeacherToClasses.pupilSortOrder
 * (the stored form of PupilSortOrderType).
 */
enum class SortingOrder(val value: String) {
    PUPIL_FIRST_NAME("FirstName"),
    PUPIL_LAST_NAME("LastName")
}
