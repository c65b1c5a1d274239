/*
 * Hosts the timetable flow in one container and switches fragments as the view model emits
 * screens. The view model is built from the intent's school id and admin flag. currentScreen emits
 * a screen together with a noReplace flag. TIMETABLE replaces the container's content, while every
 * other screen is added on top with a back stack entry under a fixed tag. removeFragmentAction
 * removes those tagged fragments, and the back key goes to the view model rather than to the
 * default handling.
 */
package com.renvirix.presentation.screen.timetable

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentTransaction
import com.renvirix.R
import com.renvirix.presentation.base.activity.BaseNewActivity
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

class TimetableActivity : BaseNewActivity<TimetableViewModel>() {

    companion object {
        private const val ARG_SCHOOL_ID = "schoolId"
        private const val ARG_IS_FOX_ADMIN = "isFoxAdmin"

        /**
         * Both extras are read twice, once by the view model factory and again when
         * TimetableFragment is built, so the admin flag reaches both.
         */
        fun getIntent(context: Context, schoolId: String, isFoxAdmin: Boolean): Intent {
            return Intent(context, TimetableActivity::class.java)
                .apply {
                    putExtra(ARG_SCHOOL_ID, schoolId)
                    putExtra(ARG_IS_FOX_ADMIN, isFoxAdmin)
                }
        }
    }

    /**
     * Koin passes the extras as parameters in this order. A missing school id arrives as null and
     * a missing flag as false. The delegate is lazy, so the instance is first resolved in
     * initViewModel.
     */
    override val viewModel: TimetableViewModel by viewModel {
        parametersOf(
            intent.getStringExtra(ARG_SCHOOL_ID),
            intent.getBooleanExtra(ARG_IS_FOX_ADMIN, false)
        )
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_timetable
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Observers use this activity as their lifecycle owner, so emissions are delivered only
        // while it is at least started.
        initViewModel()
    }

    /**
     * When noReplace is true, no transaction runs and the container keeps its current fragment.
     * Otherwise the new fragment replaces everything in the container and no back stack entry is
     * recorded.
     */
    private fun loadFragment(fragment: Fragment, tag: String, noReplace: Boolean) {
        if (noReplace) return
        supportFragmentManager.beginTransaction()
            .setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE)
            .replace(R.id.fl_timetable_container, fragment, tag)
            .commit()
    }

    /**
     * Unlike loadFragment, this stacks the fragment over the current one and records a back stack
     * entry named by the tag. removeFragment later looks the fragment up by that same tag.
     */
    private fun addFragment(fragment: Fragment, tag: String, noReplace: Boolean) {
        if (noReplace) return
        supportFragmentManager.beginTransaction()
            .setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE)
            .add(R.id.fl_timetable_container, fragment, tag)
            .addToBackStack(tag)
            .commit()
    }

    /**
     * If no fragment carries the tag, the lookup yields null and nothing is committed.
     */
    private fun removeFragment(tag: String) {
        supportFragmentManager.findFragmentByTag(tag)
            ?.let { fragment ->
                supportFragmentManager.beginTransaction()
                    .setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE)
                    .remove(fragment)
                    .commit()
            }
    }

    private fun initViewModel() {
        // Each emission destructures into the target screen and noReplace. The tag strings here
        // must match the ones passed to removeFragment below, or removal finds nothing.
        viewModel.currentScreen.observe(this) { (screen, noReplace) ->
            when (screen) {
                TimetableViewModel.Screen.TIMETABLE -> loadFragment(
                    TimetableFragment.getInstance(
                        intent.getBooleanExtra(
                            ARG_IS_FOX_ADMIN,
                            false
                        )
                    ), "TimetableFragment", noReplace
                )
                TimetableViewModel.Screen.CHOOSE_TIMETABLE -> addFragment(
                    ChooseTimetableFragment.getInstance(),
                    "ChooseTimetableFragment",
                    noReplace
                )
                TimetableViewModel.Screen.CHOOSE_TIMETABLE_TYPE -> addFragment(
                    ChooseTimetableTypeFragment.getInstance(),
                    "ChooseTimetableTypeFragment",
                    noReplace
                )
                TimetableViewModel.Screen.TIMETABLE_CHANGES -> addFragment(
                    TimetableChangesFragment.getInstance(),
                    TimetableChangesFragment.TAG,
                    noReplace
                )
            }
        }
        // TIMETABLE has no case because it is placed with replace, so this observer never removes
        // it.
        viewModel.removeFragmentAction.observe(this) { screen ->
            when (screen) {
                TimetableViewModel.Screen.CHOOSE_TIMETABLE -> removeFragment("ChooseTimetableFragment")
                TimetableViewModel.Screen.CHOOSE_TIMETABLE_TYPE -> removeFragment("ChooseTimetableTypeFragment")
                TimetableViewModel.Screen.TIMETABLE_CHANGES -> removeFragment(TimetableChangesFragment.TAG)
                else -> {}
            }
        }
    }

    /**
     * super is not called, so the default back handling does not run here. Going back depends
     * entirely on what the view model emits next.
     */
    override fun onBackPressed() {
        viewModel.onBackPressed()
    }
}
