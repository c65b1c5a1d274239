package com.renvirix.presentation.screen.registration

private class IsConfirmBtnEnabled {
    // Email address whose host has at least one dot-separated suffix (e.g. `domain.tld`).
    private val EMAIL_REGEX = Regex(
        "[a-zA-Z0-9\\+\\.\\_\\%\\-]{1,256}\\@[a-zA-Z0-9][a-zA-Z0-9\\-]{0,64}(\\.[a-zA-Z0-9][a-zA-Z0-9\\-]{0,25})+"
    )

    /**
     * A null email is checked as "", which never matches. The passwords must be non-blank but need
     * not be equal.
     */
    operator fun invoke(email: String?, password: String?, repeatPassword: String?) =
        EMAIL_REGEX.matches(email ?: "") && password.isNullOrBlank().not() && repeatPassword.isNullOrBlank().not()
}
