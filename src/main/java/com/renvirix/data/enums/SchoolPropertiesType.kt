/*
 * Pairs each school module key with the TypeProperty group it belongs to, such as bottom
 * navigation or class list, and EMPTY pairs the empty key with TypeProperty.NULL.
 */
package com.renvirix.data.enums

enum class SchoolPropertiesType(
    val moduleKey: String,
    val typeProperty: TypeProperty,
) {
    VIDEO_CALLS("videoCalls",TypeProperty.VIDEO),
    TIMETABLE("timetable",TypeProperty.CLASS_LIST),
    NEWS("news",TypeProperty.CLASS_LIST),
    MESSAGES("messages",TypeProperty.BOTTOM_NAVIGATION),
    FOX_SERVICES("foxServices",TypeProperty.BOTTOM_NAVIGATION),
    FOX_DRIVE_PORTFOLIO("foxDrive.portfolio",TypeProperty.BOTTOM_NAVIGATION),
    FOX_DRIVE("foxDrive",TypeProperty.BOTTOM_NAVIGATION),
    CREATE_CLASSES_BY_TEACHERS("createClassesByTeachers",TypeProperty.CLASS_LIST),
    CONSULTATION_DAY("consultationDay",TypeProperty.CONSULTATION_DAY),
    CLASS_REGISTER("classRegister",TypeProperty.BOTTOM_NAVIGATION),
    /**
     * Here the constant name and the key differ: CHECKLIST uses "checklists" and CONVERSATIONS
     * uses "openConversations", so look constants up by moduleKey, not by name.
     */
    CHECKLIST("checklists",TypeProperty.BOTTOM_NAVIGATION),
    CONVERSATIONS("openConversations",TypeProperty.BOTTOM_NAVIGATION),
    TEAM("team",TypeProperty.TEAM),
    FOX_PAY("foxPay",TypeProperty.FOX_PAY),
    ATTENDANCES("attendances",TypeProperty.CLASS_LIST),
    EMPTY("",TypeProperty.NULL),
}
