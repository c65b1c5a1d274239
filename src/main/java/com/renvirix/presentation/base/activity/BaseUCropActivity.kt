/*
 * Replaces UCrop's crop screen with a restyled toolbar and a single save action, and provides an
 * ActivityResultContract for launching it. A caller launches the contract with an image Uri, and
 * createIntent packs the crop options into extras. The user crops, then picks the menu item, which
 * calls cropAndSaveImage. parseResult reads the output Uri back from the returned intent.
 */
package com.renvirix.presentation.base.activity

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import androidx.activity.result.contract.ActivityResultContract
import androidx.appcompat.widget.Toolbar
import com.renvirix.R
import com.renvirix.common.extension.drawable
import com.yalantis.ucrop.UCrop
import com.yalantis.ucrop.UCropActivity

class BaseUCropActivity : UCropActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Runs only after super.onCreate, so R.id.toolbar is looked up once the base activity has
        // built its views.
        initToolbar()
    }

    private fun initToolbar() {
        findViewById<Toolbar>(R.id.toolbar).apply {
            setNavigationIcon(R.drawable.ic_close_primary)
            setNavigationOnClickListener {
                // The close icon behaves like Back, so the screen is left without saving a crop.
                onBackPressed()
            }
            background = this@BaseUCropActivity.drawable(R.drawable.toolbar_ucrop_background)
            setTitle(R.string.edit_photo)
            setTitleTextAppearance(this@BaseUCropActivity, R.style.TextUcrop)
        }
    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        menuInflater.inflate(R.menu.menu_save, menu)
        return true
    }

    override fun onPrepareOptionsMenu(menu: Menu?): Boolean {
        // Returns true without calling super, so the menu inflated in onCreateOptionsMenu is shown
        // unchanged.
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Any item, whatever its id, starts crop-and-save.
        cropAndSaveImage()
        return true
    }

    companion object {

        fun getContract(): ActivityResultContract<Uri, Uri> {
            return object : ActivityResultContract<Uri, Uri>() {
                override fun parseResult(resultCode: Int, intent: Intent?): Uri? {
                    // A null intent gives a null Uri. The result code is not checked.
                    return if (intent != null) {
                        UCrop.getOutput(intent)
                    } else null
                }

                // The cropped image overwrites the input: input and output URI are the same.
                override fun createIntent(context: Context, input: Uri): Intent {
                    return Intent(context, BaseUCropActivity::class.java).apply {
                        putExtra("com.yalantis.ucrop.CircleDimmedLayer", true)
                        putExtra("com.yalantis.ucrop.InputUri", input)
                        putExtra("com.yalantis.ucrop.OutputUri", input)
                        putExtra("com.yalantis.ucrop.ShowCropGrid", false)
                        putExtra("com.yalantis.ucrop.ShowCropFrame", false)
                        // An X:Y ratio of 1:1 forces a square crop.
                        putExtra("com.yalantis.ucrop.AspectRatioX", 1f)
                        putExtra("com.yalantis.ucrop.AspectRatioY", 1f)
                        putExtra("com.yalantis.ucrop.HideBottomControls", true)
                        putExtra("com.yalantis.ucrop.UcropToolbarTitleText", "")
                        // The output is capped at 600 by 600 pixels.
                        putExtra("com.yalantis.ucrop.MaxSizeX", 600)
                        putExtra("com.yalantis.ucrop.MaxSizeY", 600)
                    }
                }
            }
        }

    }
}
