/*
 * Supported countries, each paired with the lowercase string used as its value.
 */
package com.renvirix.data.enums

enum class Countries(val value: String) {
    SWITZERLAND("switzerland"),
    LIECHTENSTEIN("liechtenstein"),
    TURKEY("turkey")
}
