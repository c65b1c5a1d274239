package com.renvirix.presentation.screen.inventory

import com.renvirix.data.entities.Users

/**
 * Allows adding a code for every non-demo user.
 */
object IsAddCodeEnabled: Function1<Users, Boolean> {

    override fun invoke(it: Users): Boolean {
        return !it.isDemoAccount
    }
}
