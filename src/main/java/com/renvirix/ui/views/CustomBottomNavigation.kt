/*
 * Bottom navigation bar that can retitle a menu item and load a remote image into an item's icon.
 * Items are found by id on each call, so unknown ids are ignored silently. Image loading goes
 * through Glide into a custom target. On success the bitmap is rounded and layered over a
 * navigation background, but only on API 24 and above. On failure, or on older APIs, the
 * placeholder resource becomes the icon.
 */
package com.renvirix.ui.views

import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.os.Build
import android.util.AttributeSet
import android.util.Size
import android.view.MenuItem
import androidx.core.content.res.ResourcesCompat
import androidx.core.view.children
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.renvirix.R
import com.renvirix.common.extension.Inset
import com.renvirix.common.extension.combineDrawable
import com.renvirix.common.extension.dpToPx
import com.renvirix.common.extension.toRoundDrawable

class CustomBottomNavigation @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : BottomNavigationView(context, attrs, defStyle) {

    fun setTabName(tabName: String, itemId: Int) {
        loadTabName(tabName, itemId)
    }

    private fun loadTabName(
        tabName: String,
        itemId: Int
    ) {
        // Only the first item with a matching id is changed.
        menu.children.firstOrNull { it.itemId == itemId }?.apply {
            title = tabName
        }
    }

    fun loadImage(
        imageUrl: String,
        itemId: Int,
        placeHolderResourceId: Int
    ) {
        loadProfileImage(itemId, imageUrl, placeHolderResourceId)
    }

    private fun loadProfileImage(
        itemId: Int,
        pathToImage: String,
        placeholder: Int
    ) {
        // Disk caching is disabled, so the image is fetched again on each call. The menu item is
        // looked up again inside each callback rather than captured.
        Glide.with(this)
            .asBitmap()
            .load(pathToImage)
            .diskCacheStrategy(DiskCacheStrategy.NONE)
            .placeholder(placeholder)
            .into(object : CustomTarget<Bitmap>() {
                override fun onLoadCleared(placeholder: Drawable?) {
                }

                // Falls back to the placeholder drawable as the item icon.
                override fun onLoadFailed(errorDrawable: Drawable?) {
                    resources.getDrawable(placeholder, null)?.let { drawable ->
                        menu.children.firstOrNull { it.itemId == itemId }?.apply {
                            icon = drawable
                        }
                    }
                }

                override fun onResourceReady(
                    resource: Bitmap,
                    transition: Transition<in Bitmap>?
                ) {
                    menu.children.firstOrNull { it.itemId == itemId }?.apply {
                        // Below API 24 the loaded bitmap is discarded and the placeholder is shown
                        // instead.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                            setMenuImageDrawable(this, resource)
                        } else {
                            icon = resources.getDrawable(placeholder, null)
                        }
                    }
                }
            })
    }

    /**
     * Rounds the bitmap to 24x24 dp with a 2.75 dp inset, then combines it with bg_navigation_bar
     * using that same inset on all four sides for both layers. If the background drawable cannot
     * be resolved, the icon is left unchanged.
     */
    private fun setMenuImageDrawable(menuItem: MenuItem, bitmap: Bitmap) {
        val inset = 2.75f.dpToPx()
        val mapIcon = bitmap.toRoundDrawable(
            resources, Size(24f.dpToPx(), 24f.dpToPx()),
            inset
        )
        ResourcesCompat.getDrawable(resources, R.drawable.bg_navigation_bar, null)?.let { bg ->
            val result = combineDrawable(mapIcon,
                bg, Inset(inset, inset, inset, inset),
                Inset(inset, inset, inset, inset)
            )
            menuItem.icon = result
        }
    }
}
