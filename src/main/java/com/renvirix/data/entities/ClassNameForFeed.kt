/*
 * Pairs a feed class name, held as UiText, with an isParent flag.
 */
package com.renvirix.data.entities

import com.renvirix.domain.model.UiText

data class ClassNameForFeed(
    val name: UiText,
    val isParent: Boolean,
)
