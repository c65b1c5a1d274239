/*
 * Groups SchoolPropertiesType modules by kind, and NULL is the group of EMPTY.
 */
package com.renvirix.data.enums

enum class TypeProperty {
    VIDEO,
    BOTTOM_NAVIGATION,
    CONSULTATION_DAY,
    TEAM,
    CLASS_LIST,
    FOX_PAY,
    NULL;
}
