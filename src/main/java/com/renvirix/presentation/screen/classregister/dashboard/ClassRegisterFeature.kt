package com.renvirix.presentation.screen.classregister.dashboard

/**
 * The class register dashboard's tiles.
 */
enum class ClassRegisterFeature {
    ATTENDANCE,
    ENTRIES,
    TIMETABLE,
    PUPIL_LIST,
    SETTINGS,
}
