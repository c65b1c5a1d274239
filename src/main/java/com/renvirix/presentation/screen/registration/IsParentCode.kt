/*
 * Parent codes are those with at most six characters, e.g. "123456".
 */
package com.renvirix.presentation.screen.registration

private object IsParentCode : (String) -> Boolean {
    override fun invoke(it: String) = it.length <= 6
}
