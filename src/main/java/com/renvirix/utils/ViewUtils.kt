/*
 * Switches a toolbar or other AppBarLayout child between scrolling and fixed inside a
 * CoordinatorLayout. It does this by rewriting the child's scroll flags and attaching or removing
 * an AppBarLayout.Behavior on the app bar. Each toggle returns early when the flags already equal
 * the target, so repeated calls do not replace the behavior or relayout. The casts throw
 * ClassCastException unless the view sits in an AppBarLayout and the app bar sits in a
 * CoordinatorLayout. A separate extension fades a view out and hides it.
 */
package com.renvirix.utils

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.view.View
import android.view.ViewGroup

import androidx.coordinatorlayout.widget.CoordinatorLayout

import com.google.android.material.appbar.AppBarLayout

object ViewUtils {

    fun turnOnTabLayoutScrolling(toolBar: ViewGroup, appBarLayout: AppBarLayout) {
        val toolBarLayoutParams = toolBar.layoutParams as AppBarLayout.LayoutParams
        val appBarLayoutParams = appBarLayout.layoutParams as CoordinatorLayout.LayoutParams

        // The check is exact equality, so flags with extra bits (for example a snap flag) do not
        // match and are overwritten.
        if(toolBarLayoutParams.scrollFlags==AppBarLayout.LayoutParams.SCROLL_FLAG_SCROLL or AppBarLayout.LayoutParams.SCROLL_FLAG_ENTER_ALWAYS) return
        toolBarLayoutParams.scrollFlags =
            AppBarLayout.LayoutParams.SCROLL_FLAG_SCROLL or
                    AppBarLayout.LayoutParams.SCROLL_FLAG_ENTER_ALWAYS
        // Reassigning layoutParams, rather than only mutating them, makes the view request a new
        // layout so the flags take effect.
        toolBar.layoutParams = toolBarLayoutParams
        // A fresh Behavior instance is attached on every switch-on.
        appBarLayoutParams.behavior = AppBarLayout.Behavior()
        appBarLayout.layoutParams = appBarLayoutParams
    }

    fun turnOffTabLayoutScrolling(toolBar: ViewGroup, appBarLayout: AppBarLayout) {
        val toolBarLayoutParams = toolBar.layoutParams as AppBarLayout.LayoutParams
        val appBarLayoutParams = appBarLayout.layoutParams as CoordinatorLayout.LayoutParams

        if(toolBarLayoutParams.scrollFlags==AppBarLayout.LayoutParams.SCROLL_FLAG_NO_SCROLL) return
        toolBarLayoutParams.scrollFlags = AppBarLayout.LayoutParams.SCROLL_FLAG_NO_SCROLL
        toolBar.layoutParams = toolBarLayoutParams
        // With no behavior the app bar no longer reacts to nested scrolling, keeping it fixed.
        appBarLayoutParams.behavior = null
        appBarLayout.layoutParams = appBarLayoutParams
    }

    fun turnOnViewScrolling(view: View, appBarLayout: AppBarLayout) {
        val toolBarLayoutParams = view.layoutParams as AppBarLayout.LayoutParams
        val appBarLayoutParams = appBarLayout.layoutParams as CoordinatorLayout.LayoutParams

        // Unlike the toolbar variant, enter-always is not set, so the view reappears only when the
        // content scrolls back to its top.
        if(toolBarLayoutParams.scrollFlags==AppBarLayout.LayoutParams.SCROLL_FLAG_SCROLL) return
        toolBarLayoutParams.scrollFlags =
            AppBarLayout.LayoutParams.SCROLL_FLAG_SCROLL
        view.layoutParams = toolBarLayoutParams
        appBarLayoutParams.behavior = AppBarLayout.Behavior()
        appBarLayout.layoutParams = appBarLayoutParams
    }

    fun turnOffViewScrolling(view: View, appBarLayout: AppBarLayout) {
        val toolBarLayoutParams = view.layoutParams as AppBarLayout.LayoutParams
        val appBarLayoutParams = appBarLayout.layoutParams as CoordinatorLayout.LayoutParams

        if(toolBarLayoutParams.scrollFlags==AppBarLayout.LayoutParams.SCROLL_FLAG_NO_SCROLL) return
        toolBarLayoutParams.scrollFlags = AppBarLayout.LayoutParams.SCROLL_FLAG_NO_SCROLL
        view.layoutParams = toolBarLayoutParams
        appBarLayoutParams.behavior = null
        appBarLayout.layoutParams = appBarLayoutParams
    }

    /**
     * As a member extension of an object, callers need it in scope, e.g. by importing
     * ViewUtils.showFadeAnimationBanner.
     */
    fun View.showFadeAnimationBanner() {
        // Alpha is reset to fully opaque first so the fade always runs from 1 to 0 over 3000 ms,
        // even if a previous fade left it at 0.
        alpha = 1f
        val animator = animate()
        animator.alpha(0f)
        animator.setDuration(3000L)
        animator.setListener(object : AnimatorListenerAdapter() {
            override fun onAnimationStart(animation: Animator) {
                super.onAnimationStart(animation)
                // Making the view visible at start lets a view that was GONE show while it fades.
                visibility = View.VISIBLE
            }

            override fun onAnimationEnd(animation: Animator) {
                super.onAnimationEnd(animation)
                // GONE at the end also frees its layout space, not just its pixels.
                visibility = View.GONE
            }
        })
        animator.start()
    }
}
