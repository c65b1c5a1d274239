/*
 * Defines an abstract screen that fills a fixed layout with three titles, two subtitles, an
 * optional "ask tomorrow" text and a close button. Subclasses supply the texts and the visibility
 * flag by overriding open hooks, which default to null and false. onCreate runs the base setup
 * first, then initViews reads every hook once and binds its result to the views. Later changes to
 * what a hook returns are not shown on screen.
 */
package com.renvirix.presentation.screen.purchase.featurelist

import android.os.Bundle
import androidx.core.view.isVisible
import by.kirich1409.viewbindingdelegate.CreateMethod
import by.kirich1409.viewbindingdelegate.viewBinding
import com.renvirix.R
import com.renvirix.common.extension.setOnSingleClickListener
import com.renvirix.databinding.ActivityDeadlineOfPlanBinding
import com.renvirix.presentation.base.activity.BaseNewActivity
import com.renvirix.presentation.base.viewmodel.BaseViewModel

abstract class BaseFeatureListActivity <VM : BaseViewModel> : BaseNewActivity<VM>() {

    /**
     * Each subclass shows this one layout and only changes the texts and the close behaviour.
     */
    override fun getLayoutId(): Int = R.layout.activity_deadline_of_plan

    open fun title1(): String? = null
    open fun title2(): String? = null
    open fun title3(): String? = null

    open fun subtitle1(): String? = null
    open fun subtitle2(): String? = null

    open fun showAskTomorrowText(): Boolean = false

    /**
     * With CreateMethod.BIND the binding attaches to the activity's existing views, so it is first
     * used in initViews, after super.onCreate.
     */
    protected val viewBinding: ActivityDeadlineOfPlanBinding by viewBinding(CreateMethod.BIND)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initViews()
    }

    private fun initViews() {
        with (viewBinding) {
            tvTitle1.text = title1()
            tvTitle2.text = title2()
            tvTitle3.text = title3()

            tvSubtitle1.text = subtitle1()
            tvSubtitle2.text = subtitle2()

            // The text stays hidden unless a subclass returns true, because the default is false.
            tvAskTomorrow.isVisible = showAskTomorrowText()

            ivClose.setOnSingleClickListener {
                onCloseButtonClicked()
            }
        }
    }

    /**
     * The close button does nothing unless a subclass overrides this, so the screen stays open
     * when it is tapped.
     */
    open fun onCloseButtonClicked() = Unit
}
