/*
 * Fixed catalogue of app integrations, each pairing a title string, a description string and an
 * icon drawable as Android resource ids.
 */
package com.renvirix.domain.model

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import com.renvirix.R

/**
 * Entries keep declaration order, so a list built from values() shows them in this order.
 */
enum class AppsCategoryItem(
    @StringRes val titleRes: Int,
    @StringRes val descriptionRes: Int,
    @DrawableRes val imageRes: Int
) {
    ZOOM(
        R.string.apps_zoom,
        R.string.apps_zoom_description,
        R.drawable.ic_apps_zoom
    ),
    GOOGLE_DRIVE(
        R.string.apps_google_drive,
        R.string.apps_google_drive_description,
        R.drawable.ic_apps_google_drive
    ),
    ONE_DRIVE(
        R.string.apps_one_drive,
        R.string.apps_one_drive_description,
        R.drawable.ic_apps_one_drive
    )
}
