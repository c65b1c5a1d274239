/*
 * Defines the two portfolio access levels, each tied to the string that Gson reads and writes for
 * it.
 */
package com.renvirix.data.model.portfolio

import com.google.gson.annotations.SerializedName

enum class PortfolioAccess(val accessType: String) {

    @SerializedName("ReadOnly")
    READ_ONLY("ReadOnly"),
    @SerializedName("Full")
    FULL("Full");

    companion object {

        /**
         * Any unknown string, including one that differs only in casing, falls back to READ_ONLY.
         */
        fun getValue(accessType: String): PortfolioAccess {
            return when(accessType) {
                READ_ONLY.accessType -> READ_ONLY
                FULL.accessType -> FULL
                else -> READ_ONLY
            }
        }
    }
}
