/*
 * Adds FragmentTransaction and FragmentManager helpers that show, hide or add fragments with a
 * fade transition, find a visible fragment, and empty the back stack.
 */
package com.renvirix.common.extension

import androidx.annotation.IdRes
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction

inline fun FragmentTransaction.showOrHide(fragment: Fragment, show: Boolean) {
    if (show) {
        setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE)
        show(fragment)
    } else {
        setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE)
        hide(fragment)
    }
}

/**
 * Returns the first fragment in the manager's list that is visible, not the one most recently
 * shown. It is null when none is visible.
 */
val FragmentManager.lastVisibleFragment: Fragment?
    get() = fragments.firstOrNull { it.isVisible }

/**
 * A null name with the inclusive flag pops every entry, and it does so immediately rather than
 * later.
 */
inline fun FragmentManager.clearBackstack() {
    this.popBackStackImmediate(null, FragmentManager.POP_BACK_STACK_INCLUSIVE)
}

/**
 * The fragment is added and hidden in the same transaction, so it is never committed in a shown
 * state.
 */
inline fun FragmentTransaction.addAndHide(
    @IdRes containerViewId: Int,
    fragment: Fragment,
    tag: String
) {
    setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE)
    add(containerViewId, fragment, tag)
    hide(fragment)
}
