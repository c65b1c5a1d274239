/*
 * Shows two hint tooltips in turn over the checklist details screen. newInstance stores where the
 * comment anchor and the menu anchor sit, init reads them back, and onViewCreated fades in the
 * first tooltip. Tapping the comment tooltip swaps it for the hidden-menu tooltip. Tapping that
 * one reports to the view model it shares with the parent fragment. currentHint is the only state:
 * it decides which view getTooltipView builds and what the next tap does.
 */
package com.renvirix.presentation.screen.pupilschecklists.hint

import android.os.Bundle
import android.view.View
import android.view.ViewGroup

import androidx.transition.Fade
import androidx.transition.TransitionManager

import by.kirich1409.viewbindingdelegate.CreateMethod
import by.kirich1409.viewbindingdelegate.viewBinding

import com.renvirix.R
import com.renvirix.databinding.ActivityContainerBinding
import com.renvirix.presentation.base.fragment.BaseViewBindingFragment
import com.renvirix.presentation.screen.pupilschecklists.creation.PupilsCheckListDetailsViewModel
import com.renvirix.settings.Hint
import com.renvirix.ui.views.hint.HintPupilsListsCommentsView
import com.renvirix.ui.views.hint.HintPupilsListsHiddenMenuView
import com.renvirix.ui.views.hint.HintView
import com.renvirix.ui.views.hint.ViewCoordinate

import org.koin.androidx.viewmodel.ext.android.getViewModel

class HintCheckListFragment :
  BaseViewBindingFragment<PupilsCheckListDetailsViewModel, ActivityContainerBinding>(
    R.layout.activity_container
  ) {
  companion object {

    private const val COMMENT_COORDINATE_EXTRA = "COMMENT_COORDINATE_EXTRA"
    private const val MENU_COORDINATE_EXTRA = "MENU_COORDINATE_EXTRA"
    const val TAG = "HintCheckListFragment"

    /**
     * The coordinates go into arguments, so init can read them back whenever the fragment is
     * created.
     */
    fun newInstance(viewCommentCoordinate: ViewCoordinate, viewMenuCoordinate: ViewCoordinate) = HintCheckListFragment()
      .apply {
        arguments = Bundle()
          .apply {
            putParcelable(COMMENT_COORDINATE_EXTRA, viewCommentCoordinate)
            putParcelable(MENU_COORDINATE_EXTRA, viewMenuCoordinate)
          }
      }
  }

  // Shares the view model of the parent details screen
  override val viewModel: PupilsCheckListDetailsViewModel by lazy { requireParentFragment().getViewModel<PupilsCheckListDetailsViewModel>() }

  override val viewBinding: ActivityContainerBinding by viewBinding(CreateMethod.BIND)

  /**
   * Starts at the comment hint, and switchBetweenHints only ever moves it forward to
   * CHECK_LIST_HIDDEN.
   */
  private var currentHint: Hint = Hint.CHECK_LIST_COMMENT

  private var viewComment: ViewCoordinate? = null
  private var viewMenu: ViewCoordinate? = null

  override fun init() {
    super.init()

    viewComment = arguments?.getParcelable(COMMENT_COORDINATE_EXTRA)
    viewMenu = arguments?.getParcelable(MENU_COORDINATE_EXTRA)
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)

    // The delayed transition begins before the view is added, so the first tooltip fades in
    // instead of appearing at once.
    val transition = Fade()

    (viewBinding.root as ViewGroup).let { TransitionManager.beginDelayedTransition(it, transition) }

    viewBinding.fragmentContainer.addView(getTooltipView())
  }

  private fun switchBetweenHints() {
    when (currentHint) {
      Hint.CHECK_LIST_COMMENT -> {
        currentHint = Hint.CHECK_LIST_HIDDEN

        viewBinding.apply {
          // The old tooltip is removed first, so the container holds one hint at a time.
          fragmentContainer.removeAllViews()

          TransitionManager.beginDelayedTransition(
            root as ViewGroup,
            Fade().setDuration(500)
          )

          fragmentContainer.addView(getTooltipView())
        }
      }
      Hint.CHECK_LIST_HIDDEN -> {
        // Only reports the hints as shown. currentHint stays CHECK_LIST_HIDDEN, so any later tap
        // reports again.
        viewModel.onCheckListHintsShown()
      }
      else -> {
      }
    }
  }

  private fun getTooltipView(): View {
    // currentHint only holds the two checklist hints here. Any other Hint throws
    // UnsupportedOperationException.
    val tooltipView = when (currentHint) {
      Hint.CHECK_LIST_COMMENT -> {
        HintPupilsListsCommentsView(requireContext())
          .also { setAnchorViewParams(it, viewComment) }
      }
      Hint.CHECK_LIST_HIDDEN -> {
        HintPupilsListsHiddenMenuView(requireContext())
          .also { setAnchorViewParams(it, viewMenu) }
      }
      else -> throw UnsupportedOperationException()
    }

    tooltipView.setOnClickListener { switchBetweenHints() }

    return tooltipView
  }

  /**
   * Copies the anchor's size and position onto the tooltip. With a null coordinate, nothing is
   * set.
   */
  private fun setAnchorViewParams(tooltipView: HintView, view: ViewCoordinate?) {
    view?.apply {
      tooltipView.setAnchorViewHeight(anchorViewHeight)
      tooltipView.setAnchorViewWidth(anchorViewWidth)
      tooltipView.setAnchorViewX(anchorViewX)
      tooltipView.setAnchorViewY(anchorViewY)
    }
  }
}
