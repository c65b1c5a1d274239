/*
 * Reads a [relationship, confirmed] list; continue is enabled unless relationship is true and
 * confirmed is false.
 */
package com.renvirix.presentation.screen.registration

private object IsRelationshipContinueButtonEnabled : (List<Any?>) -> Boolean {
    override fun invoke(it: List<Any?>): Boolean {
        val (relationship, confirmed) = it
        return !(relationship as Boolean) || confirmed as Boolean
    }
}
