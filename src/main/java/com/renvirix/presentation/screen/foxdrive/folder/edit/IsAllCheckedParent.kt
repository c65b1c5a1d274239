/*
 * True when the checked id count equals the pupil count; 3 ids and 3 pupils gives true.
 */
package com.renvirix.presentation.screen.foxdrive.folder.edit

import com.renvirix.data.entities.Pupils

object IsAllCheckedParent : (List<Any?>) -> Boolean {
    override fun invoke(data: List<Any?>) =
        (data[0] as List<String>).size == (data[1] as List<Pupils>).size
}
