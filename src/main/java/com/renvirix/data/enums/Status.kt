package com.renvirix.data.enums

/**
 * Whether a feature is open to the current user.
 */
enum class Status {
    ACCESS,
    NO_ACCESS
}
