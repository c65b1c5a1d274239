/*
 * A dropdown field: a ConstraintLayout that inflates its own layout, shows the chosen text in a
 * TextView and opens a modal ListPopupWindow anchored to that text when either the view or its
 * button is tapped. Callers pass an adapter together with the matching string array, listen for
 * item clicks, and call setSelection to show the picked label and close the popup. The background
 * switches between default, focused and error shapes. The popup's dismiss listener restores the
 * default shape and deactivates the button, and the next tap clears any error look.
 */
package com.renvirix.presentation.view

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Paint
import android.util.AttributeSet
import android.view.WindowManager
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.ImageButton
import android.widget.TextView
import androidx.appcompat.widget.ListPopupWindow
import androidx.constraintlayout.widget.ConstraintLayout
import com.renvirix.R
import com.renvirix.common.extension.color
import com.renvirix.common.extension.gone
import com.renvirix.common.extension.setOnSingleClickListener
import com.renvirix.common.extension.visible
import com.google.android.material.shape.CornerFamily
import com.google.android.material.shape.MaterialShapeDrawable
import com.google.android.material.shape.ShapeAppearanceModel

open class CustomSpinner : ConstraintLayout {

    protected val clDefault: ConstraintLayout
    protected val clError: ConstraintLayout
    protected val tvItem: TextView
    protected val tvError: TextView
    protected val ibDropDown: ImageButton
    /**
     * Labels passed alongside the adapter; setSelection reads the text by position, so this must
     * follow the adapter's order.
     */
    protected var items: Array<String>? = null
    /**
     * -1 means nothing is selected yet; getDefaultState then keeps the hint grey instead of black.
     */
    protected var selectedPosition = -1
    /**
     * Stays null until initPopUp runs from initViews.
     */
    private var popUp: ListPopupWindow? = null

    constructor(context: Context) : super(context) {
        // Inflation must come before the lookups, since the children exist only afterwards; any
        // overriding layout needs views with these ids because the fields are non-null.
        inflateLayout()
        clDefault = findViewById(R.id.cl_default)
        clError = findViewById(R.id.cl_error)
        tvItem = findViewById(R.id.tv_item)
        tvError = findViewById(R.id.tv_error)
        ibDropDown = findViewById(R.id.ib_drop_down)
        initViews()
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        inflateLayout()
        clDefault = findViewById(R.id.cl_default)
        clError = findViewById(R.id.cl_error)
        tvItem = findViewById(R.id.tv_item)
        tvError = findViewById(R.id.tv_error)
        ibDropDown = findViewById(R.id.ib_drop_down)
        initViews()
    }

    constructor(
        context: Context,
        attrs: AttributeSet,
        defStyleAttr: Int
    ) : super(context, attrs, defStyleAttr) {
        inflateLayout()
        clDefault = findViewById(R.id.cl_default)
        clError = findViewById(R.id.cl_error)
        tvItem = findViewById(R.id.tv_item)
        tvError = findViewById(R.id.tv_error)
        ibDropDown = findViewById(R.id.ib_drop_down)
        initViews()
    }

    open fun inflateLayout() {
        inflate(context, R.layout.layout_custom_spinner, this)
    }

    /**
     * Runs from every constructor after the fields are assigned. The view and the button get the
     * same action: activate the button, clear any error look, raise the view with the focused
     * shape, then show the popup.
     */
    open fun initViews() {
        clipChildren = false
        clipToPadding = false
        background = getDefaultShape()
        getDefaultState()
        initPopUp()

        setOnSingleClickListener {
            ibDropDown.isActivated = true
            getDefaultState()
            background = getFocusedShape()
            popUp?.show()
        }
        ibDropDown.setOnSingleClickListener {
            ibDropDown.isActivated = true
            getDefaultState()
            background = getFocusedShape()
            popUp?.show()
        }
    }

    /**
     * Writes into the same TextView as the selection, so a later setSelection replaces it.
     */
    fun setHint(value: String) {
        tvItem.text = value
        tvItem.setTextColor(context.color(R.color.colorBasicDarkBluishGrey))
    }

    /**
     * items must be set along with the adapter, otherwise setSelection shows an empty label.
     */
    fun setAdapter(adapter: ArrayAdapter<String>, array: Array<String>) {
        popUp?.setAdapter(adapter)
        items = array
    }

    /**
     * The red outline goes on clDefault while the outer background is cleared; it lasts until
     * getDefaultState nulls it on the next tap.
     */
    fun setError(error: String) {
        background = null
        clDefault.background = getErrorShape()
        getErrorState(error)
    }

    fun setOnItemClickListener(listener: AdapterView.OnItemClickListener) {
        popUp?.setOnItemClickListener(listener)
    }

    /**
     * A repeated position skips the text update but still closes the popup. For example, after
     * setSelection(2), a second setSelection(2) only deactivates the button and dismisses. If
     * items is null the label becomes empty, and an out-of-range position throws from get.
     */
    fun setSelection(position: Int) {
        if (selectedPosition != position) {
            selectedPosition = position
            tvItem.text = items?.get(position) ?: ""
            tvItem.setTextColor(context.color(R.color.colorBasicBlack))
        }
        ibDropDown.isActivated = false
        popUp?.dismiss()
    }

    fun getSelectedItemPosition() = selectedPosition

    private fun initPopUp() {
        popUp = ListPopupWindow(context).apply {
            anchorView = tvItem
        }
        popUp?.isModal = true
        popUp?.softInputMode = WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE
        popUp?.promptPosition = ListPopupWindow.POSITION_PROMPT_BELOW
        // Fires on every dismissal, including the one from setSelection, so the button and
        // background always return to the default look.
        popUp?.setOnDismissListener {
            ibDropDown.isActivated = false
            background = getDefaultShape()
        }
    }

    private fun getErrorState(error: String) {
        clError.visible()
        tvItem.setTextColor(context.color(R.color.colorNotificationsRed))
        // Replaces all paint flags with underline alone; getDefaultState resets them to 0.
        tvItem.paintFlags = Paint.UNDERLINE_TEXT_FLAG
        tvError.text = error
    }

    private fun getDefaultState() {
        clError.gone()
        tvItem.setTextColor(
            context.color(
                if (selectedPosition == -1) R.color.colorBasicDarkBluishGrey else R.color.colorBasicBlack
            )
        )
        tvItem.paintFlags = 0
        clDefault.background = null
    }

    /**
     * Rounded by std_margin, with a grey fill and a thin light outline. Setting elevation to 0
     * here means applying this shape also flattens the view.
     */
    open fun getDefaultShape(): MaterialShapeDrawable {
        val corner = resources.getDimensionPixelSize(R.dimen.std_margin)
        val shapeAppearanceModel = ShapeAppearanceModel().toBuilder()
            .setAllCorners(CornerFamily.ROUNDED, corner.toFloat())
            .build()
        val shapeDrawable = MaterialShapeDrawable()
        shapeDrawable.shapeAppearanceModel = shapeAppearanceModel
        shapeDrawable.fillColor = ColorStateList.valueOf(
            context.color(R.color.colorBasicBrightBluishGrey)
        )
        shapeDrawable.strokeWidth = resources.getDimension(R.dimen.one_dip)
        shapeDrawable.strokeColor = ColorStateList.valueOf(context.color(R.color.grey_light))
        elevation = 0f
        return shapeDrawable
    }

    /**
     * White fill with no stroke. The elevation comes from corner_size, so the shadow shows only
     * while this shape is applied.
     */
    open fun getFocusedShape(): MaterialShapeDrawable {
        val corner = resources.getDimensionPixelSize(R.dimen.std_margin)
        val shapeAppearanceModel = ShapeAppearanceModel().toBuilder()
            .setAllCorners(CornerFamily.ROUNDED, corner.toFloat())
            .build()
        val shapeDrawable = MaterialShapeDrawable()
        shapeDrawable.shapeAppearanceModel = shapeAppearanceModel
        shapeDrawable.fillColor = ColorStateList.valueOf(
            context.color(R.color.colorBasicWhite)
        )
        elevation = resources.getDimension(R.dimen.corner_size)
        return shapeDrawable
    }

    /**
     * Same radius and fill as the default shape but with a red stroke; it is put on clDefault
     * rather than on the outer view.
     */
    private fun getErrorShape(): MaterialShapeDrawable {
        val corner = resources.getDimensionPixelSize(R.dimen.std_margin)
        val shapeAppearanceModel = ShapeAppearanceModel().toBuilder()
            .setAllCorners(CornerFamily.ROUNDED, corner.toFloat())
            .build()
        val shapeDrawable = MaterialShapeDrawable()
        shapeDrawable.shapeAppearanceModel = shapeAppearanceModel
        shapeDrawable.strokeWidth = resources.getDimension(R.dimen.one_dip)
        shapeDrawable.strokeColor = ColorStateList.valueOf(context.color(R.color.colorNotificationsRed))
        shapeDrawable.fillColor = ColorStateList.valueOf(
            context.color(R.color.colorBasicBrightBluishGrey)
        )
        elevation = 0f
        return shapeDrawable
    }
}
