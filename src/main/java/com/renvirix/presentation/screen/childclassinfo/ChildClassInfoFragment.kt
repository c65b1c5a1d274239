/*
 * Shows a child's class screen with the class name, a round logo and a teacher list, all fed by
 * LiveData from ChildClassInfoViewModel, and pull-to-refresh asks that view model to reload. init
 * runs tracking, toolbar, views, adapter and observers in that order. The settings icon goes
 * through the activity-scoped ClassContainerViewModel: the click sets its openClassSettings value,
 * and this fragment observes that value to open PupilProfileActivity.
 */
package com.renvirix.presentation.screen.childclassinfo

import androidx.core.view.isVisible
import by.kirich1409.viewbindingdelegate.CreateMethod
import by.kirich1409.viewbindingdelegate.viewBinding
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.renvirix.R
import com.renvirix.common.extension.setOnSingleClickListener
import com.renvirix.common.extension.visible
import com.renvirix.data.helpers.StringsHelper
import com.renvirix.databinding.FragmentChildClassInfoBinding
import com.renvirix.presentation.screen.class_info.ClassContainerViewModel
import com.renvirix.presentation.screen.main.BaseMainFragmentWithoutToolbar
import com.renvirix.presentation.screen.pupilprofile.PupilProfileActivity
import com.renvirix.tracking.TrackingEvent
import com.renvirix.ui.adapters.PersonNameListAdapter
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel

class ChildClassInfoFragment :
    BaseMainFragmentWithoutToolbar<ChildClassInfoViewModel, FragmentChildClassInfoBinding>(R.layout.fragment_child_class_info) {

    companion object {
        const val TAG = "ChildClassInfoFragment"
        fun newInstance() = ChildClassInfoFragment()
    }

    override val viewModel: ChildClassInfoViewModel by viewModel()
    override val viewBinding: FragmentChildClassInfoBinding by viewBinding(CreateMethod.BIND)

    // It is activity scope view model
    private val containerViewModel: ClassContainerViewModel by sharedViewModel()

    // Adapters
    private lateinit var adapter: PersonNameListAdapter

    override fun init() {
        super.init()

        trackingClient.trackEvent(TrackingEvent.Screen.ClassInfo)

        initToolbar()
        initViews()
        // The adapter must be built before the observers are attached. LiveData delivers a value
        // it already holds as soon as observe is called, and teacherList then calls setItems on
        // the lateinit adapter, which would throw if it were not yet set.
        initAdapter()
        initViewModel()
    }

    override fun initToolbar() {
        super.initToolbar()

        with(toolbarBinding.ivSettings) {
            visible()
            setOnSingleClickListener {
                // The click only notifies the shared view model. Navigation happens in the
                // openClassSettings observer in initViewModel.
                containerViewModel.openClassSettings()
            }
        }
    }

    private fun initViews() {
        with(viewBinding) {
            tvChildClassLabel.text = getString(R.string.class_tab)

            srlRefreshClassInfo.setOnRefreshListener {
                viewModel.onRefresh()
            }
        }
    }

    private fun initViewModel() {
        with(viewModel) {
            showProgress.observe(viewLifecycleOwner) { isVisibleProgress ->
                with(viewBinding) {
                    // SwipeRefreshLayout keeps spinning until isRefreshing is set to false. The
                    // spinner therefore stops only when showProgress posts false, not when the
                    // swipe gesture ends.
                    srlRefreshClassInfo.isRefreshing = isVisibleProgress
                }
            }
            teacherList.observe(viewLifecycleOwner) { teachersList ->
                adapter.setItems(teachersList)
            }
            className.observe(viewLifecycleOwner) { className ->
                viewBinding.tvChildClassName.text = className
            }

            pictureUrl.observe(viewLifecycleOwner) { pictureUrl ->
                loadClassLogo(pictureUrl)
            }

            employeesType.observe(viewLifecycleOwner) { employeesType ->
                with(viewBinding) {
                    tvChildLabel.text = StringsHelper.getString(requireContext(), R.string.teachers_label, employeesType, null, null)
                }
            }

            isTeacherListEmpty.observe(viewLifecycleOwner) { isTeacherListEmpty ->
                with(viewBinding) {
                    // An empty list hides both the label and the teacher card; a non-empty list
                    // shows both.
                    tvChildLabel.isVisible = !isTeacherListEmpty
                    cvChildTeacherCard.isVisible = isTeacherListEmpty.not()
                }
            }
        }

        with(containerViewModel) {
            openClassSettings.observe(viewLifecycleOwner) { classId ->
                classId?.let {
                    with(PupilProfileActivity) {
                        // The current toolbar title goes into the intent, or null when the title
                        // has no text.
                        val intent = newIntent(requireContext(), it, toolbarBinding.tvTitle.text?.toString())
                        startActivity(intent)
                        // This must run right after startActivity so the new screen slides in from
                        // below while this one stays in place.
                        requireActivity().overridePendingTransition(R.anim.slide_in_up, R.anim.stay)
                    }
                }
            }
        }
    }

    private fun initAdapter() {
        with(viewBinding) {
            adapter = PersonNameListAdapter(requireContext())
            lvTeachersList.adapter = adapter
            lvTeachersList.setExpanded(true)
        }
    }

    private fun loadClassLogo(pictureUrl: String) {
        // Glide.with(this) ties the request to the fragment's lifecycle. The same round
        // placeholder is shown while loading and on failure, and circleCrop crops the loaded image
        // to a circle.
        Glide.with(this)
            .load(pictureUrl)
            .placeholder(R.drawable.ic_logo_placeholder_circle)
            .error(R.drawable.ic_logo_placeholder_circle)
            .apply(RequestOptions().circleCrop())
            .into(viewBinding.ivLogo)
    }
}
