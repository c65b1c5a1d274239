/*
 * Pairs a Countries entity with an isSelected flag that callers must always supply.
 */
package com.renvirix.presentation.model.countries

import com.renvirix.data.entities.Countries

data class CountryListItem(
    val country: Countries,
    val isSelected: Boolean,
)
