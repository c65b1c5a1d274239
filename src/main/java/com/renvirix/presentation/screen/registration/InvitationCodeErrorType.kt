/*
 * Gson type token for a map of string keys to nullable strings.
 */
package com.renvirix.presentation.screen.registration

import com.google.gson.reflect.TypeToken

class InvitationCodeErrorType internal constructor() : TypeToken<Map<String, String?>>()
