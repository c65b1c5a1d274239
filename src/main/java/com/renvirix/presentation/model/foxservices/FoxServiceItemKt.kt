/*
 * Converts a FoxServices entity into a FoxServiceItem, with the JVM class for this top-level
 * function named FoxServiceItemKt.
 */
@file:JvmName("FoxServiceItemKt")

package com.renvirix.presentation.model.foxservices

import com.renvirix.data.entities.FoxServices
import java.io.File

/**
 * Nullable entity strings become empty via orEmpty; the localised title and description, the image
 * file and the category come from the caller, and appsCategory keeps its null default.
 */
fun FoxServices.toItem(titleLang: String, descriptionLang: String, file: File?, type: ServicesCategory) =
    FoxServiceItem(
        categoryType = type,
        title = titleLang,
        description = descriptionLang,
        serviceId = id.orEmpty(),
        defaultTitle = defaultTitle.orEmpty(),
        defaultDescription = defaultDescription.orEmpty(),
        serviceUrl = serviceUrl.orEmpty(),
        categoryId = categoryId.orEmpty(),
        country = country.orEmpty(),
        serviceUrlNoConsent = serviceUrlNoConsent.orEmpty(),
        isRequestConsent = isRequestConsent,
        image = file
    )
