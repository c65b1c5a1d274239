package com.renvirix.data.helpers

import android.content.Context
import android.graphics.drawable.Drawable
import androidx.core.content.ContextCompat
import com.renvirix.R

object DrawableHelper {

    /**
     * The picture of an empty recipient list: no teachers for a parent, no pupils for a teacher.
     */
    @JvmStatic
    fun getEmptyStateDrawable(context: Context, isParent: Boolean): Drawable? =
        ContextCompat.getDrawable(
            context,
            if (isParent) R.drawable.ic_no_teachers else R.drawable.ic_pupils_empty_state
        )
}
