/*
 * Lists the service categories, each with a string key, an icon drawable and title and description
 * string resources. toCategoryItem matches the key case-insensitively against incoming category
 * data.
 */
package com.renvirix.presentation.model.foxservices

import androidx.annotation.StringRes
import com.renvirix.R

enum class ServicesCategory(
    val value: String,
    val imageId: Int,
    @StringRes val titleId: Int,
    @StringRes val descriptionId: Int
) {
    TRAININGS(
        "Trainings",
        R.drawable.ic_study,
        R.string.category_trainings,
        R.string.category_trainings_description
    ),
    /**
     * The key "TeachingContent" differs from the constant name, so a lookup by key and a lookup by
     * name use different strings.
     */
    TEACHING(
        "TeachingContent",
        R.drawable.ic_teaching,
        R.string.category_teaching_content,
        R.string.category_teaching__description
    ),
    TUTORING(
        "Tutoring",
        R.drawable.ic_backpack,
        R.string.category_tutoring,
        R.string.category_tutoring_description
    ),
    /**
     * toCategoryItem falls back to APPS when no key matches.
     */
    APPS(
        "Apps",
        R.drawable.ic_happy,
        R.string.category_apps,
        R.string.category_apps_description
    ),
    HARDWARE(
        "Hardware",
        R.drawable.ic_storage,
        R.string.category_hardware,
        R.string.category_hardware_description
    ),
    SCHOOL_MATERIALS(
        "SchoolMaterials",
        R.drawable.ic_marker,
        R.string.category_school_material,
        R.string.category_material_description
    )
}
