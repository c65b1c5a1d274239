package com.renvirix.presentation.model.pupils

/**
 * Order of pupil names in lists; value is the form stored in TeacherToClasses.pupilSortOrder
 * (the stored form of PupilSortOrderType).
 */
enum class SortingOrder(val value: String) {
    PUPIL_FIRST_NAME("FirstName"),
    PUPIL_LAST_NAME("LastName");

    companion object {
        /** The order a stored pupilSortOrder names; last name unless it names the first name. */
        operator fun get(pupilSortOrder: String?) =
            if (pupilSortOrder?.contains(PUPIL_FIRST_NAME.value) == true) PUPIL_FIRST_NAME else PUPIL_LAST_NAME
    }
}
