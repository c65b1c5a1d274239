/*
 * True when the invitation code is empty or whitespace only.
 */
package com.renvirix.presentation.screen.registration

private object ShowInvitationCodeEmptyError : (String) -> Boolean {
    override fun invoke(it: String) = it.isBlank()
}
