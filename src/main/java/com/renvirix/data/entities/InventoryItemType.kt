/*
 * Maps type strings to inventory item kinds, filling a lookup table once when the companion object
 * loads.
 */
package com.renvirix.data.entities

enum class InventoryItemType(val value: String) {
    SCHOOL("School"),
    CLASS("Class"),
    PUPIL("Pupil"),
    HOLDER_ORGANIZATION("HolderOrganization");

    companion object {
        private val lookup = HashMap<String, InventoryItemType>()

        init {
            for (value in values()) {
                lookup[value.value] = value
            }
        }

        /**
         * Lookup is case-sensitive and unknown strings fall back to CLASS, so "Pupil" gives PUPIL
         * but "pupil" gives CLASS.
         */
        operator fun get(value: String) = lookup[value] ?: CLASS
    }
}
