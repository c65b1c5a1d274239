/*
 * Lists four round modes, TOP, BOTTOM, ALL and NONE, with no behavior attached.
 */
package com.renvirix.ui.dividers.outline

enum class RoundMode {
    TOP, BOTTOM, ALL, NONE
}
