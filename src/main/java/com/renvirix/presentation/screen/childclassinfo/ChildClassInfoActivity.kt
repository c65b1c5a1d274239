/*
 * Shows one class's details: the toolbar title, class name, round logo and teacher list. Each of
 * these comes from LiveData on ChildClassInfoViewModel. onCreate sets up the toolbar,
 * pull-to-refresh, the list adapter and then the observers, so the lateinit adapter exists before
 * any teacher list arrives. A swipe calls onRefresh, and showProgress turns the spinner on and
 * off. The settings menu item goes through ClassContainerViewModel, whose openClassSettings stream
 * opens PupilProfileActivity for a result.
 */
package com.renvirix.presentation.screen.childclassinfo

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.cardview.widget.CardView
import androidx.lifecycle.Observer
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import butterknife.BindView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.renvirix.R
import com.renvirix.data.helpers.StringsHelper
import com.renvirix.presentation.base.activity.BaseNewActivity
import com.renvirix.presentation.screen.class_info.ClassContainerViewModel
import com.renvirix.presentation.screen.pupilprofile.PupilProfileActivity
import com.renvirix.ui.adapters.PersonNameListAdapter
import com.renvirix.ui.views.ExpandableHeightListView
import com.google.android.material.appbar.MaterialToolbar
import org.koin.androidx.viewmodel.ext.android.viewModel

class ChildClassInfoActivity : BaseNewActivity<ChildClassInfoViewModel>() {

    @BindView(R.id.toolbar)
    lateinit var toolbar: MaterialToolbar

    @BindView(R.id.srl_refresh_class_info)
    lateinit var srlRefreshClassInfo: SwipeRefreshLayout

    @BindView(R.id.tv_child_label)
    lateinit var tvChildLabel: AppCompatTextView

    @BindView(R.id.lv_teachers_list)
    lateinit var lvTeachersList: ExpandableHeightListView

    @BindView(R.id.iv_logo)
    lateinit var ivLogo: ImageView

    @BindView(R.id.tv_child_class_name)
    lateinit var tvClassName: AppCompatTextView

    @BindView(R.id.cv_child_teacher_card)
    lateinit var cvTeacherCard: CardView

    /**
     * Set once in initAdapter and filled only by the teacherList observer.
     */
    private lateinit var adapter: PersonNameListAdapter

    override val viewModel: ChildClassInfoViewModel by viewModel()

    // Looks up the current class and hands its id to the settings observer.
    private val containerViewModel: ClassContainerViewModel by viewModel()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        initToolbar()
        initViews()
        initAdapter()
        // Must run after initAdapter, because the teacherList observer calls adapter.setItems.
        initViewModel()
    }

    private fun initViews() {
        // The spinner is not stopped here; the showProgress observer sets isRefreshing when the
        // view model reports it.
        srlRefreshClassInfo.setOnRefreshListener { viewModel.onRefresh() }
    }

    private fun initToolbar() {
        toolbar.setNavigationIcon(R.drawable.ic_left)
        toolbar.inflateMenu(R.menu.menu_settings)
        // Returning true marks the settings click as handled, and false leaves any other menu item
        // unhandled.
        toolbar.setOnMenuItemClickListener {
            when (it.itemId) {
                R.id.action_settings -> {
                    containerViewModel.openClassSettings()
                    true
                }
                else -> {
                    false
                }
            }
        }
        toolbar.setNavigationOnClickListener { onBackPressed() }
    }


    override fun getLayoutId() = R.layout.fragment_child_class_info

    private fun initViewModel() {
        viewModel.getName().observe(
            this,
            Observer { toolbar.title = it }
        )

        viewModel.showProgress.observe(
            this,
            Observer { srlRefreshClassInfo.isRefreshing = it }
        )

        viewModel.teacherList.observe(
            this,
            Observer { adapter.setItems(it) }
        )

        viewModel.className.observe(
            this,
            Observer { tvClassName.text = it }
        )

        viewModel.pictureUrl.observe(
            this,
            Observer { loadClassLogo(it) }
        )

        viewModel.employeesType.observe(
            this,
            Observer { tvChildLabel.text = StringsHelper.getString(this, R.string.teachers_label, it, null, null) }
        )

        viewModel.isTeacherListEmpty.observe(
            this,
            Observer {
                // An empty teacher list hides both the heading and its card, so no empty section
                // is left on screen.
                tvChildLabel.visibility = if (it) View.GONE else View.VISIBLE
                cvTeacherCard.visibility = if (it) View.GONE else View.VISIBLE
            }
        )

        // The title passed on is whatever the getName observer last put in the toolbar, or null if
        // none has been set; 932 is the request code for the result.
        containerViewModel.openClassSettings.observe(
            this,
            Observer { startActivityForResult(
                PupilProfileActivity.newIntent(this, it, toolbar.title?.toString()), 932) }
        )
    }

    private fun initAdapter() {
        adapter = PersonNameListAdapter(this)
        lvTeachersList.adapter = adapter
        lvTeachersList.isExpanded = true
    }

    private fun loadClassLogo(pictureUrl: String) {
        // The same circle drawable serves as placeholder and error image, so a failing URL still
        // shows a round logo; circleCrop clips the loaded picture to match.
        Glide.with(this)
            .load(pictureUrl)
            .placeholder(R.drawable.ic_logo_placeholder_circle)
            .error(R.drawable.ic_logo_placeholder_circle)
            .apply(RequestOptions().circleCrop())
            .into(ivLogo)
    }

    companion object {

        /**
         * The intent carries no extras.
         */
        fun newIntent(context: Context) = Intent(context, ChildClassInfoActivity::class.java)

    }
}
