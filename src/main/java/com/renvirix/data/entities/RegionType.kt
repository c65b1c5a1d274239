/*
 * Each constant carries a string value; NONE's is the text "null", not null.
 */
package com.renvirix.data.entities

enum class RegionType(val value: String) {
    NO_DEAL("NÖ-DEAL"),
    NO_KIGA_DEAL("NÖ-KIGA-DEAL"),
    NO_MS_DEAL("NÖ-MS-DEAL"),
    NO_TBE_DEAL("NÖ-TBE-DEAL"),
    NONE("null")
}
