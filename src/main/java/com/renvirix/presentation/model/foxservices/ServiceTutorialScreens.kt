/*
 * Enumerates the pages of a three-step service tutorial, each tying one drawable to a title and a
 * description string resource. The declaration order FIRST, SECOND, THIRD fixes their ordinals and
 * the order values() returns them in.
 */
package com.renvirix.presentation.model.foxservices

import com.renvirix.R

enum class ServiceTutorialScreens(
    val imageRes: Int,
    val titleRes: Int,
    val descriptionRes: Int
) {
    FIRST(
        imageRes = R.drawable.ic_explore,
        titleRes = R.string.service_tutorial_title_first,
        descriptionRes = R.string.service_tutorial_description_first
    ),
    SECOND(
        imageRes = R.drawable.ic_foxservices_tutorial_2,
        titleRes = R.string.service_tutorial_title_second,
        descriptionRes = R.string.service_tutorial_description_second
    ),
    THIRD(
        imageRes = R.drawable.ic_foxservices_tutorial_3,
        titleRes = R.string.service_tutorial_title_third,
        descriptionRes = R.string.service_tutorial_description_third
    )
}
