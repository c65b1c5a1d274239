/*
 * Holds one nullable folder id, made Parcelable by the @Parcelize plugin.
 */
package com.renvirix.data.entities

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class PortfolioParams(
    val folderId: String?
) : Parcelable
