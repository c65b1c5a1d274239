/*
 * The activity takes a blocker screen's data from intent extras. newIntent copies the blocker's
 * id, texts and skip flag into the intent. The id and skip flag are passed to the Koin-created
 * BlockerViewModel, and the texts go straight to the views, where empty titles are hidden. When
 * the view model emits openInventoryScreenAction, the activity starts the inventory screen and
 * finishes.
 */
package com.renvirix.presentation.screen.purchase.blocker

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.ImageView
import android.widget.TextView

import butterknife.BindView
import butterknife.OnClick

import com.renvirix.R
import com.renvirix.common.extension.visibleOrGone
import com.renvirix.presentation.base.activity.BaseNewActivity
import com.renvirix.presentation.model.expiration.ExpirationScreen
import com.renvirix.ui.activities.InventoryActivity_

import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.koin.core.parameter.parametersOf

/**
 * Shows the texts of an ExpirationScreen.Blocker. The close icon, the OK button and back all go
 * through viewModel.skipScreen.
 */
class BlockerActivity : BaseNewActivity<BlockerViewModel>() {

  companion object {

    const val REQUEST_CODE = 6

    private const val EXTRA_ID = "EXTRA_ID"
    private const val EXTRA_CAN_BE_SKIPPED = "EXTRA_CAN_BE_SKIPPED"
    private const val EXTRA_TITLE_1 = "EXTRA_TITLE_1"
    private const val EXTRA_TITLE_2 = "EXTRA_TITLE_2"
    private const val EXTRA_TITLE_3 = "EXTRA_TITLE_3"
    private const val EXTRA_HINT = "EXTRA_HINT"

    fun newIntent(context: Context, blocker: ExpirationScreen.Blocker): Intent {
      return Intent(context, BlockerActivity::class.java)
        .apply {
          putExtra(EXTRA_ID, blocker.id)
          putExtra(EXTRA_TITLE_1, blocker.title1)
          putExtra(EXTRA_TITLE_2, blocker.title2)
          putExtra(EXTRA_TITLE_3, blocker.title3)
          putExtra(EXTRA_HINT, blocker.hint)
          putExtra(EXTRA_CAN_BE_SKIPPED, blocker.canBeSkipped)
        }
    }
  }

  /**
   * Built on first use, in initViewModel. A missing id becomes an empty string, and a missing skip
   * flag defaults to true. Every access here happens on the main thread.
   */
  override val viewModel by lazy(LazyThreadSafetyMode.NONE) {
    getViewModel<BlockerViewModel> {
      parametersOf(
        intent.getStringExtra(EXTRA_ID) ?: "",
        intent.getBooleanExtra(EXTRA_CAN_BE_SKIPPED, true)
      )
    }
  }

  override fun getLayoutId() = R.layout.activity_blocker

  @BindView(R.id.tv_title_1)
  lateinit var tvTitle1: TextView

  @BindView(R.id.tv_title_2)
  lateinit var tvTitle2: TextView

  @BindView(R.id.tv_title_3)
  lateinit var tvTitle3: TextView

  @BindView(R.id.tv_hint)
  lateinit var tvHint: TextView

  @BindView(R.id.iv_close)
  lateinit var ivClose: ImageView

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)

    // A missing extra leaves empty text, which the visibility checks below treat as absent.
    tvTitle1.text = intent.getStringExtra(EXTRA_TITLE_1)
    tvTitle2.text = intent.getStringExtra(EXTRA_TITLE_2)
    tvTitle3.text = intent.getStringExtra(EXTRA_TITLE_3)
    tvHint.text = intent.getStringExtra(EXTRA_HINT)

    // Only the titles collapse when empty. The hint stays visible either way.
    tvTitle1.visibleOrGone(tvTitle1.text.isNotEmpty())
    tvTitle2.visibleOrGone(tvTitle2.text.isNotEmpty())
    tvTitle3.visibleOrGone(tvTitle3.text.isNotEmpty())

    initViewModel()
  }

  private fun initViewModel() {
    viewModel.openInventoryScreenAction.observe(this) {
      // Null values are ignored, so only a non-null event opens the inventory screen.
      it ?: return@observe
      InventoryActivity_.intent(this).start()
      // Finishing removes the blocker from the back stack behind the inventory screen.
      finish()
    }
  }

  /**
   * super is not called, so back never closes the activity directly. The outcome depends on
   * skipScreen.
   */
  override fun onBackPressed() {
    viewModel.skipScreen()
  }

  @OnClick(R.id.iv_close, R.id.btn_ok)
  fun onSkipClicked() {
    viewModel.skipScreen()
  }
}
