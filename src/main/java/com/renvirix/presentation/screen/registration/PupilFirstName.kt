/*
 * Maps a pupil to its first name, or to empty when null.
 */
package com.renvirix.presentation.screen.registration

import com.renvirix.data.entities.Pupils

private object PupilFirstName : (Pupils) -> String {
    override fun invoke(it: Pupils) = it.firstName.orEmpty()
}
