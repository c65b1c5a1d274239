/*
 * Names the two single sign-on providers the school search screen can be opened for.
 */
package com.renvirix.presentation.screen.sso_auth.login

enum class SsoType {
    UNTIS,
    UNIVENTION,
    ;
}
