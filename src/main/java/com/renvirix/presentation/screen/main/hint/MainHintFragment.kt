/*
 * Shows a step-by-step series of hint overlays, each placed over an anchor whose size and position
 * the caller passes in. newInstance packs three anchor coordinates and a parent flag into the
 * fragment arguments, and init reads them back. onViewCreated then adds the first hint. Each tap
 * on a hint calls switchBetweenHints, which moves currentHint on and rebuilds the overlay through
 * getTooltipView. The last tap reports to the shared MainViewModel instead.
 */
package com.renvirix.presentation.screen.main.hint

import android.os.Bundle
import android.os.Parcelable
import android.view.View
import androidx.transition.Fade
import androidx.transition.TransitionManager
import by.kirich1409.viewbindingdelegate.CreateMethod
import by.kirich1409.viewbindingdelegate.viewBinding
import com.renvirix.R
import com.renvirix.databinding.ActivityContainerBinding
import com.renvirix.presentation.base.fragment.BaseViewBindingFragment
import com.renvirix.presentation.screen.main.MainViewModel
import com.renvirix.settings.Hint.BOTTOM_NAVIGATION_NEW
import com.renvirix.settings.Hint.FAB
import com.renvirix.settings.Hint.TOOLBAR_SETTINGS
import com.renvirix.ui.views.hint.HintBottomNavigationView
import com.renvirix.ui.views.hint.HintFabView
import com.renvirix.ui.views.hint.HintToolbarSettingsView
import com.renvirix.ui.views.hint.HintView
import kotlinx.android.parcel.Parcelize
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

class MainHintFragment : BaseViewBindingFragment<MainViewModel, ActivityContainerBinding>(R.layout.activity_container) {

    companion object {
        const val TAG = "MainHintFragment"

        private const val SETTINGS_COORDINATE_EXTRA = "SETTINGS_COORDINATE_EXTRA"
        private const val FAB_COORDINATE_EXTRA = "FAB_COORDINATE_EXTRA"
        private const val NAVIGATION_COORDINATE_EXTRA = "NAVIGATION_COORDINATE_EXTRA"
        private const val IS_PARENT_EXTRA = "IS_PARENT_EXTRA"

        /**
         * Each value is stored under a private key that init reads back, so the keys used here and
         * in init must stay the same.
         */
        fun newInstance(
            viewSettingsCoordinate: ViewCoordinate,
            viewFabCoordinate: ViewCoordinate,
            viewNavigationCoordinate: ViewCoordinate,
            isParent: Boolean
        ): MainHintFragment {
            val mainHintFragment = MainHintFragment()
            val bundle = Bundle()
            bundle.putParcelable(SETTINGS_COORDINATE_EXTRA, viewSettingsCoordinate)
            bundle.putParcelable(FAB_COORDINATE_EXTRA, viewFabCoordinate)
            bundle.putParcelable(NAVIGATION_COORDINATE_EXTRA, viewNavigationCoordinate)
            bundle.putBoolean(IS_PARENT_EXTRA, isParent)
            mainHintFragment.arguments = bundle
            return mainHintFragment
        }
    }

    override val viewBinding: ActivityContainerBinding by viewBinding(CreateMethod.BIND)

    override val viewModel: MainViewModel by sharedViewModel()

    private var viewToolbar: ViewCoordinate? = null
    private var viewButton: ViewCoordinate? = null
    private var viewBottomNavigation: ViewCoordinate? = null
    /**
     * The sequence starts here. switchBetweenHints changes this value before getTooltipView reads
     * it to pick the view to build.
     */
    private var currentHint = TOOLBAR_SETTINGS
    var isParent = false

    override fun init() {
        super.init()

        // A missing coordinate stays null and its hint is shown without anchor values. With no
        // arguments at all, isParent falls back to false.
        viewToolbar = arguments?.getParcelable(SETTINGS_COORDINATE_EXTRA)
        viewButton = arguments?.getParcelable(FAB_COORDINATE_EXTRA)
        viewBottomNavigation = arguments?.getParcelable(NAVIGATION_COORDINATE_EXTRA)
        isParent = arguments?.getBoolean(IS_PARENT_EXTRA, false) ?: false
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The transition is started before addView so that the first hint fades in rather than
        // appearing at once.
        TransitionManager.beginDelayedTransition(viewBinding.root, Fade())
        viewBinding.fragmentContainer.addView(getTooltipView())
    }


    /**
     * The order is toolbar settings, then bottom navigation, then FAB. For example, a tap on the
     * toolbar hint sets BOTTOM_NAVIGATION_NEW and shows that view. A tap on the FAB hint only
     * calls onMainHintsShown and leaves the FAB view in place. Any other value does nothing.
     */
    private fun switchBetweenHints() {
        when (currentHint) {
            TOOLBAR_SETTINGS -> {
                currentHint = BOTTOM_NAVIGATION_NEW
                // The old hint is removed before the new one is added, so the container holds only
                // one hint view at a time.
                viewBinding.fragmentContainer.removeAllViews()
                TransitionManager.beginDelayedTransition(viewBinding.root, Fade().setDuration(500))
                viewBinding.fragmentContainer.addView(getTooltipView())
            }
            BOTTOM_NAVIGATION_NEW -> {
                currentHint = FAB
                viewBinding.fragmentContainer.removeAllViews()
                TransitionManager.beginDelayedTransition(viewBinding.root, Fade().setDuration(500))
                viewBinding.fragmentContainer.addView(getTooltipView())
            }
            FAB -> {
                viewModel.onMainHintsShown()
            }
            else -> Unit
        }
    }


    /**
     * isParent chooses between the parent and teacher text. The bottom navigation hint takes no
     * text. A currentHint outside the three handled values throws UnsupportedOperationException.
     */
    private fun getTooltipView(): View {
        val hintToolbarText =
            getString(if (isParent) R.string.hint_toolbar_settings_parent else R.string.hint_toolbar_settings_teacher)

        val hintFabText = getString(if (isParent) R.string.hint_fab_parent else R.string.hint_fab_teacher)

        val hintView = when (currentHint) {
            TOOLBAR_SETTINGS -> HintToolbarSettingsView(requireContext(), hintToolbarText).apply {
                setAnchorViewParams(this, viewToolbar)
            }
            FAB -> HintFabView(requireContext(), hintFabText).apply {
                setAnchorViewParams(this, viewButton)
            }
            BOTTOM_NAVIGATION_NEW -> HintBottomNavigationView(requireContext()).apply {
                setAnchorViewParams(this, viewBottomNavigation)
            }
            else -> throw UnsupportedOperationException()
        }

        // The whole hint view is the tap target that moves the sequence forward.
        hintView.setOnClickListener {
            switchBetweenHints()
        }
        return hintView
    }

    private fun setAnchorViewParams(
        tooltipView: HintView,
        view: ViewCoordinate?
    ) {
        // With a null coordinate none of the four setters is called.
        view?.run {
            tooltipView.setAnchorViewHeight(anchorViewHeight)
            tooltipView.setAnchorViewWidth(anchorViewWidth)
            tooltipView.setAnchorViewX(anchorViewX)
            tooltipView.setAnchorViewY(anchorViewY)
        }

    }


    /**
     * Parcelable so it can travel in the arguments Bundle. It holds the anchor's height, width, x
     * and y as integers.
     */
    @Parcelize
    data class ViewCoordinate(
        val anchorViewHeight: Int,
        val anchorViewWidth: Int,
        val anchorViewX: Int,
        val anchorViewY: Int
    ) : Parcelable

}
