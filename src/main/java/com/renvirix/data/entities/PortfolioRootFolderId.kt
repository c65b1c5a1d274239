/*
 * Wraps a single nullable id; nothing here requires it to be set.
 */
package com.renvirix.data.entities

data class PortfolioRootFolderId(
    val id: String?
)
