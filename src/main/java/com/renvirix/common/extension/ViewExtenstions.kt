/*
 * Adds extension functions and properties to Android views, text fields, toolbars, transitions and
 * scroll views, covering visibility, the soft keyboard, click throttling, text styling, fading
 * text changes and scrolling. Most helpers act on the receiver at once and keep no state. The
 * toolbar throttle keeps its last-click time in a closure, and the keyboard watcher keeps a layout
 * listener registered on the view tree. setTextAnimation chains the two private fade helpers, so
 * the fade-in starts only from the fade-out's end action.
 */
package com.renvirix.common.extension

import android.animation.LayoutTransition
import android.content.Context
import android.graphics.Color
import android.graphics.Point
import android.graphics.Rect
import android.graphics.Typeface
import android.graphics.drawable.ColorDrawable
import android.os.SystemClock
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.CheckBox
import android.widget.EditText
import android.widget.ImageView
import android.widget.NumberPicker
import android.widget.ScrollView
import android.widget.Spinner
import android.widget.TextView

import androidx.annotation.DrawableRes
import androidx.appcompat.widget.AppCompatCheckBox
import androidx.appcompat.widget.Toolbar
import androidx.transition.Transition

import com.renvirix.R
import com.google.android.material.appbar.MaterialToolbar
import com.google.android.material.card.MaterialCardView
import com.google.android.material.radiobutton.MaterialRadioButton

fun View.hideKeyboard() {
    // Passing 0 as the flags puts no restriction on how the keyboard was shown, unlike
    // hideKeyboardImplicit below.
    val inputMethodManager = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
    inputMethodManager.hideSoftInputFromWindow(windowToken, 0)
}

fun View.hideKeyboardImplicit() {
    val inputMethodManager = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
    // HIDE_IMPLICIT_ONLY asks the input method to hide only a keyboard that was shown implicitly,
    // not one the user explicitly opened.
    inputMethodManager.hideSoftInputFromWindow(windowToken, InputMethodManager.HIDE_IMPLICIT_ONLY)
}

val TextView.isEllipsize: Boolean
    get() {
        // Only the last line is checked, and a positive ellipsis count there means text was cut;
        // before the first layout pass layout is null, so the result is false.
        return layout != null && layout.getEllipsisCount(lineCount - 1) > 0
    }

val View.locationOnScreen: Point
    get() {
        // getLocationOnScreen fills the two slots with x, then y, in screen pixels.
        val location = IntArray(2)
        getLocationOnScreen(location)
        return Point(location[0], location[1])
    }

val Toolbar.staticHeight: Int
    get() {
        // The height comes from the theme's actionBarSize attribute rather than from measuring, so
        // it is available before layout; -1 is returned when the theme does not resolve it, and
        // the TypedArray is recycled before returning.
        val attrs = intArrayOf(R.attr.actionBarSize)
        context.obtainStyledAttributes(attrs).run {
            val size = getDimensionPixelSize(0, -1)
            this.recycle()
            return size
        }
    }

/**
 * Each callback defaults to a no-op, so callers name only the ones they need; the same transition
 * is returned for chaining.
 */
fun Transition.addListener(
    onEnd: (Transition) -> Unit = {},
    onResume: (Transition) -> Unit = {},
    onPause: (Transition) -> Unit = {},
    onStart: (Transition) -> Unit = {},
    onCancel: (Transition) -> Unit = {}
): Transition {
    addListener(
        object : Transition.TransitionListener {
            override fun onTransitionEnd(transition: Transition) {
                onEnd.invoke(transition)
            }

            override fun onTransitionResume(transition: Transition) {
                onResume.invoke(transition)
            }

            override fun onTransitionPause(transition: Transition) {
                onPause.invoke(transition)
            }

            override fun onTransitionCancel(transition: Transition) {
                onCancel.invoke(transition)
            }

            override fun onTransitionStart(transition: Transition) {
                onStart.invoke(transition)
            }
        }
    )
    return this
}

fun View.visible() {
    visibility = View.VISIBLE
}

fun View.visibleOrGone(visible: Boolean) {
    // false means GONE, so the view also gives up its layout space.
    if (visible) visible() else gone()
}

fun View.visibleOrInvisible(visible: Boolean) {
    // false means INVISIBLE, so the view keeps its layout space.
    if (visible) visible() else invisible()
}

fun View.gone() {
    visibility = View.GONE
}

fun View.invisible() {
    visibility = View.INVISIBLE
}

/**
 * Walks the tree depth-first and answers true only when some EditText's global visible rect
 * contains the point, e.g. a field at (0,100)-(300,160) matches (50,120) but not (50,200); other
 * leaf views never match.
 */
fun View.getViewByXY(x: Int, y: Int): Boolean {
    if (this is ViewGroup) {
        for (i in 0 until childCount) {
            getChildAt(i).run {
                // Inside run this recursion targets the child, and the first hit returns at once.
                val found = getViewByXY(x, y)
                if (found) return true
            }
        }
    } else if (this is EditText) {
        val rect = Rect()
        getGlobalVisibleRect(rect)
        if (rect.contains(x, y)) {
            return true
        }
    }
    return false
}

/**
 * A null listener clears the click listener instead of being wrapped.
 */
fun View.setOnSingleClickListener(clickListener: View.OnClickListener?) {
    if (clickListener != null) setOnClickListener(OnSingleClickListener(clickListener))
    else setOnClickListener(null)
}

/**
 * clickTime lives in the closure, so one throttle window covers all menu items of this toolbar;
 * with the default 500 and a handled click at uptime 10,000 ms, clicks up to 10,500 ms return
 * false and are treated as not consumed.
 */
fun MaterialToolbar.setOnSafeClickListener(throttleTime: Int = 500, listener: (MenuItem) -> Boolean) {
    var clickTime = 0L

    this.setOnMenuItemClickListener(object : Toolbar.OnMenuItemClickListener {
        override fun onMenuItemClick(item: MenuItem?): Boolean {
            if (SystemClock.uptimeMillis() > clickTime + throttleTime) {
                clickTime = SystemClock.uptimeMillis()
                return listener(item!!)
            }
            return false
        }
    })
}

fun List<View>.setOnSingleClickListenerForMultipleViews(clickListener: View.OnClickListener?) {
    forEach { it.setOnSingleClickListener(clickListener) }
}

/**
 * size and color go unchanged to the context's getDrawable(resId, size, color) helper.
 */
fun ImageView.setImageResource(@DrawableRes resId: Int, size: Int = 0, color: Int = 0) {
    setImageDrawable(context.getDrawable(resId, size, color))
}

fun TextView.setTextSafely(text: CharSequence?) {
    // Contents are compared as strings, so text that differs only in spans is not reassigned.
    if (this.text.toString() != text?.toString()) {
        this.text = text
    }
}

fun Spinner.setSelectionSafely(position: Int) {
    // Returns early when the position is already selected, so no selection is requested.
    if (selectedItemPosition == position) return
    setSelection(position)
}

fun NumberPicker.setSeparatorColor(separatorColor: Int) {
    // Reflection finds the private mSelectionDivider field; if no field has that name the picker
    // is left unchanged, access errors are only printed, and the loop stops after the first match.
    val pickerFields = NumberPicker::class.java.declaredFields
    for (pf in pickerFields) {
        if (pf.name == "mSelectionDivider") {
            pf.isAccessible = true
            try {
                pf[this] = ColorDrawable(separatorColor)
            } catch (e: IllegalAccessException) {
                e.printStackTrace()
            } catch (e: IllegalArgumentException) {
                e.printStackTrace()
            }
            break
        }
    }
}

fun AppCompatCheckBox.setTextStyle(isChecked: Boolean) {
    // A null typeface keeps the current family while switching between bold and normal.
    setTypeface(null, if (isChecked) Typeface.BOLD else Typeface.NORMAL)
}

fun CheckBox.setTextStyle(isChecked: Boolean) {
    setTypeface(null, if (isChecked) Typeface.BOLD else Typeface.NORMAL)
}

fun MaterialRadioButton.setTextStyle(isChecked: Boolean) {
    setTypeface(null, if (isChecked) Typeface.BOLD else Typeface.NORMAL)
}

fun TextView.setTextStyle(isChecked: Boolean) {
    setTypeface(null, if (isChecked) Typeface.BOLD else Typeface.NORMAL)
}

fun ViewGroup.setLayoutTransition(
    transitionType: Int = LayoutTransition.CHANGING,
    duration: Long = 200
) {
    // enableTransitionType adds the given type to the ones a new LayoutTransition already
    // animates, and setDuration applies to every type.
    val transition = LayoutTransition()
    transition.setDuration(duration)
    transition.enableTransitionType(transitionType)
    this.layoutTransition = transition
}

/**
 * onChange runs on every global layout pass with the current state, not only when it flips.
 */
fun View.addOnKeyBoardVisibilityChange(onChange: (Boolean) -> Unit) {
    viewTreeObserver.addOnGlobalLayoutListener {
        val r = Rect()
        getWindowVisibleDisplayFrame(r)
        val screenHeight: Int = rootView.height

        // r.bottom is the position above soft keypad or device button.
        // If keypad is shown, the r.bottom is smaller than that before.
        val keypadHeight: Int = screenHeight - r.bottom
        // The keyboard counts as shown when the hidden strip exceeds 15% of the root height, e.g.
        // root 2000 px with frame bottom 1300 gives 700 > 300, true, while bottom 1900 gives 100,
        // false.
        val shown = keypadHeight > screenHeight * 0.15
        onChange(shown)
    }
}

fun View.blockAllAncestorsInterceptingTouch() {
    this.setOnTouchListener { view, motionEvent ->
        if (view.id == this.id) {
            // Ancestors are told not to intercept this touch; for ACTION_SCROLL interception is
            // allowed again, and returning false leaves normal handling to the view.
            view.parent.requestDisallowInterceptTouchEvent(true)
            if ((motionEvent.action and MotionEvent.ACTION_MASK) == MotionEvent.ACTION_SCROLL) {
                view.parent.requestDisallowInterceptTouchEvent(false)
            }
        }
        false
    }
}

fun TextView.setTextAnimation(
    text: String,
    duration: Long = 250,
    completion: (() -> Unit)? = null
) {
    // The text is swapped while invisible, so the whole change takes about twice the duration, 500
    // ms by default.
    fadOutAnimation(duration) {
        this.text = text
        fadInAnimation(duration) {
            completion?.invoke()
        }
    }
}

private fun View.fadOutAnimation(
    duration: Long = 300,
    visibility: Int = View.INVISIBLE,
    completion: (() -> Unit)? = null
) {
    // Visibility is set only after alpha reaches 0, INVISIBLE by default so layout space is kept.
    animate()
        .alpha(0f)
        .setDuration(duration)
        .withEndAction {
            this.visibility = visibility
            completion?.invoke()
        }
}

private fun View.fadInAnimation(
    duration: Long = 300,
    completion: (() -> Unit)? = null
) {
    // Alpha is reset to 0 before showing, so the fade always starts from transparent.
    alpha = 0f
    visibility = View.VISIBLE
    animate()
        .alpha(1f)
        .setDuration(duration)
        .withEndAction {
            completion?.invoke()
        }
}

val View.layoutInflater: LayoutInflater
    get() {
        return LayoutInflater.from(context)
    }

fun MaterialCardView.setCheckedStyle(isChecked: Boolean, isEnabled: Boolean) {
    // Green requires both flags; a disabled card is grey whether or not it is checked.
    val colorBackground: Int = when {
        isChecked && isEnabled -> context.color(R.color.colorLightGreen)
        isEnabled -> Color.WHITE
        else -> context.color(R.color.colorBasicLightBluishGrey)
    }
    setCardBackgroundColor(colorBackground)
}

fun ScrollView.scrollToBottom() {
    // Distance is the last child's bottom plus bottom padding minus the visible bottom, e.g. 1800
    // + 20 - (400 + 1000) scrolls by 420.
    this.smoothScrollBy(
        0, this.getChildAt(this.childCount - 1).bottom + this.paddingBottom - (this.scrollY + this.height)
    )
}

/**
 * Only direct children of the first child are searched; an index of -1 skips the scroll, and
 * extraScroll leaves 40 dp below the view.
 */
fun ScrollView.scrollToBottomOfChildView(view: View, extraScroll: Int = 40.dpToPx()) {
    val child = (this.getChildAt(0) as ViewGroup)
    val index = child.indexOfChild(view)
    index.takeIf { it >= 0 }?.let {
        this.smoothScrollBy(
            0,
            child.getChildAt(index).bottom + this.paddingBottom - (this.scrollY + this.height) + extraScroll
        )
    }
}
