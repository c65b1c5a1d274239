/*
 * Maps a pupil to the value of its fullName property.
 */
package com.renvirix.presentation.screen.registration

import com.renvirix.data.entities.Pupils

private object PupilFullName : (Pupils) -> String {
    override fun invoke(it: Pupils) = it.fullName
}
