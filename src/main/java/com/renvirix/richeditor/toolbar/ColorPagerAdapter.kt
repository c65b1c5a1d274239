/*
 * A ViewPager adapter that builds one page for each inner color array, with a tappable swatch for
 * each color in it. Each swatch is a rounded view inside a padded container, and a tap passes its
 * color to onColorClick. setActiveColor publishes the chosen color through LiveData, and every
 * swatch observes it, so only containers whose color matches get a rounded highlight and all
 * others are cleared. Pages are added to and removed from the pager container directly, and each
 * page's root view is also its key object.
 */
package com.renvirix.richeditor.toolbar

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.lifecycle.MutableLiveData
import androidx.viewpager.widget.PagerAdapter
import com.renvirix.richeditor.R
import com.renvirix.richeditor.databinding.EditControlColorItemBinding
import com.renvirix.richeditor.px

internal val HORIZONTAL_MARGIN = 8.px
internal val COLOR_WIDTH = 25.px
internal val COLOR_HEIGHT = 25.px
/**
 * Used as the container's padding, so the highlight shows as a border of this width around the
 * swatch.
 */
internal val COLOR_STROKE_WIDTH = 2.px
class ColorPagerAdapter @JvmOverloads constructor(
    private val colors: Array<Array<Int>>,
    val onColorClick: ((Int) -> Unit)? = null
) : PagerAdapter() {
    /**
     * Starts with no value, so no swatch is highlighted until setActiveColor is called.
     */
    private val activeColorLiveData = MutableLiveData<Int>()
    /**
     * Read only when a highlight is built, so a change affects only highlights drawn later.
     */
    var activeColorBackground = Color.TRANSPARENT
    override fun getCount(): Int = colors.count()
    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        // Inflated without a parent because instantiateItem adds the root to the container itself.
        val binding = EditControlColorItemBinding.inflate(LayoutInflater.from(container.context))
        colors[position].forEach {
            binding.llColorsPane.addView(createColorItem(container.context, it))
        }
        container.addView(binding.root)
        return binding.root
    }

    private fun createColorItem(context: Context, color: Int): View {
        val colorContainer = createColorContainer(context)
        val colorView = createColorView(context, color)
        colorContainer.addView(colorView)
        colorContainer.setOnClickListener {
            onColorClick?.invoke(color)
        }
        // The observer has no lifecycle owner, so it gets every later setActiveColor value, plus
        // the current value when one is already set.
        activeColorLiveData.observeForever {
            // The match is on the exact int, so an active 0xFFFF0000 highlights only swatches with
            // that same ARGB value.
            if (it == null || color != it)
                colorContainer.background = null
            else
                colorContainer.background =
                    GradientDrawable().apply {
                        cornerRadius = 8f
                        setColor(activeColorBackground)
                    }
        }
        return colorContainer
    }

    private fun createColorContainer(context: Context): ViewGroup =
        LinearLayout(context).apply {
            val params = LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT)
            params.marginStart = HORIZONTAL_MARGIN
            params.marginEnd = HORIZONTAL_MARGIN
            layoutParams = params
            setHorizontalGravity(Gravity.CENTER)
            setPadding(COLOR_STROKE_WIDTH, COLOR_STROKE_WIDTH, COLOR_STROKE_WIDTH, COLOR_STROKE_WIDTH)
        }

    private fun createColorView(context: Context, color: Int) =
        View(context).apply {
            setBackgroundResource(R.drawable.color_rounded_corners)
            (background.mutate() as GradientDrawable).setColor(color)
            layoutParams = LinearLayout.LayoutParams(COLOR_WIDTH, COLOR_HEIGHT)
        }

    fun setActiveColor(color: Int) {
        activeColorLiveData.value = color
    }

    override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
        container.removeView(obj as LinearLayout)
    }

    override fun isViewFromObject(view: View, obj: Any): Boolean {
        // Identity check, since instantiateItem returns the page view itself as the key.
        return view === obj
    }

}
