/*
 * Shows a class register's settings: class and school details, lists of teachers and admins, and
 * an entry to the subjects screen. init sets up the toolbar and lists first, then subscribes to
 * the view model. Each fullSettingsData emission fills the text fields and both adapters. A tap on
 * the subjects container goes to the view model, which emits a class register id that the fragment
 * turns into a navigation transaction.
 */
package com.renvirix.presentation.screen.classregister.settings

import android.graphics.drawable.Drawable
import by.kirich1409.viewbindingdelegate.CreateMethod
import by.kirich1409.viewbindingdelegate.viewBinding
import com.renvirix.R
import com.renvirix.common.extension.FlowObserverImpl
import com.renvirix.common.extension.drawable
import com.renvirix.common.extension.setOnSingleClickListener
import com.renvirix.common.extension.visibleOrGone
import com.renvirix.databinding.FragmentClassRegisterSettingsBinding
import com.renvirix.presentation.base.fragment.BaseViewBindingFragment
import com.renvirix.presentation.screen.classregister.settings.adapter.ClassRegisterSettingsAdapter
import com.renvirix.ui.dividers.SimpleDividerItemDecoration
import org.koin.androidx.viewmodel.ext.android.viewModel

class ClassRegisterSettingsFragment() : BaseViewBindingFragment<ClassRegisterSettingsViewModel, FragmentClassRegisterSettingsBinding>(
  layoutRes = R.layout.fragment_class_register_settings
) {

  companion object {
    const val TAG = "ClassRegisterSettingsFragment"

    fun newInstance(): ClassRegisterSettingsFragment = ClassRegisterSettingsFragment()
  }

  override val viewModel: ClassRegisterSettingsViewModel by viewModel()

  /**
   * BIND binds to the view already inflated from layoutRes instead of inflating a new layout.
   */
  override val viewBinding: FragmentClassRegisterSettingsBinding by viewBinding(CreateMethod.BIND)

  /**
   * Each list gets its own adapter so teacher and admin items stay separate; both are created on
   * first use in initViews.
   */
  private val adapterForTeachers: ClassRegisterSettingsAdapter by lazy { ClassRegisterSettingsAdapter() }
  private val adapterForAdmins: ClassRegisterSettingsAdapter by lazy { ClassRegisterSettingsAdapter() }


  /**
   * Lists are attached before observing, so the first settings emission already has adapters to
   * fill.
   */
  override fun init() {
    super.init()

    initToolbar()
    initViews()
    initViewModel()
  }

  private fun initToolbar() {
    viewBinding.classRegisterSettingsToolbar.run {
      setNavigationOnClickListener { activity?.onBackPressed() }
    }
  }

  private fun initViews() {
    // One divider drawable is shared by both lists
    val divider: Drawable
    viewBinding.classRegisterSettingsTeacherRecycler.run {
      adapter = adapterForTeachers
      // The !! throws if the divider drawable cannot be resolved; the val is assigned here and
      // reused by the admin list below.
      divider = requireContext().drawable(R.drawable.bg_divider)!!
      addItemDecoration(SimpleDividerItemDecoration(divider))
    }
    viewBinding.classRegisterSettingsAdminsRecycler.run {
      adapter = adapterForAdmins
      addItemDecoration(SimpleDividerItemDecoration(divider))
    }
    viewBinding.classRegisterSettingsSubjectsContainer.setOnSingleClickListener {
      viewModel.openClassRegisterSettingsSubjectsScreen()
    }
  }

  private fun initViewModel() {
    viewModel.run{
      // Null progress values are ignored and leave the progress layout's visibility unchanged.
      showProgress.observe(viewLifecycleOwner) { progress ->
        progress?.let { viewBinding.classRegisterSettingsProgressLayout.visibleOrGone(it) }
      }

      FlowObserverImpl(viewLifecycleOwner, fullSettingsData) { settings ->
        settings ?: return@FlowObserverImpl
        with(viewBinding) {
          classRegisterSettingsClassName.text = settings.className
          classRegisterSettingsClassYear.text = settings.schoolYear

          classRegisterSettingsSchoolIdentifier.text = settings.schoolTypeIdentifier
          classRegisterSettingsOrganizationName.text = settings.schoolName
          classRegisterSettingsAddress.text = settings.schoolFullAddress

          val typeString = settings.schoolOrganizationType
          // An empty type string hides the title, divider and value together; a non-empty one
          // shows all three.
          classRegisterSettingsSchoolOrganizationTypeTitle.visibleOrGone(typeString.isNotEmpty())
          classRegisterSettingsSchoolOrganizationTypeDivider.visibleOrGone(typeString.isNotEmpty())
          classRegisterSettingsSchoolOrganizationType.visibleOrGone(typeString.isNotEmpty())

          classRegisterSettingsSchoolOrganizationType.text = typeString

          adapterForTeachers.setItems(settings.teachers)

          adapterForAdmins.setItems(settings.admins)
        }
      }

      FlowObserverImpl(viewLifecycleOwner, openClassRegisterSettingsSubjectsEvent) { classRegisterId ->
        this@ClassRegisterSettingsFragment.openClassRegisterSettingsSubjectsScreen(classRegisterId)
      }
    }
  }

  private fun openClassRegisterSettingsSubjectsScreen(classRegisterId: String) {
    // The transaction is added to the back stack, so pressing back returns to this screen.
    requireActivity().supportFragmentManager.beginTransaction()
      .replace(R.id.fragmentContainer, ClassRegisterSettingsSubjectsFragment.newInstance(classRegisterId), "ClassRegisterSettingsSubjectsFragment")
      .addToBackStack("ClassRegisterSettingsSubjectsFragment")
      .commit()
  }

}
