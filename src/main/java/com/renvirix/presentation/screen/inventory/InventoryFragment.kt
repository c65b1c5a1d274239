/*
 * Binds the inventory screen's views to InventoryViewModel. The list, the placeholder, the refresh
 * spinner and the add-code button follow its LiveData, and each one-shot action it emits starts an
 * activity or closes the drawer. Row callbacks from InventoryItemsAdapter are handed straight to
 * the view model. The archive icon is the exception: it only shows a hint dialog through the view
 * model's error dialog LiveData.
 */
package com.renvirix.presentation.screen.inventory

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.drawerlayout.widget.DrawerLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import butterknife.BindView
import com.google.android.material.button.MaterialButton
import com.renvirix.R
import com.renvirix.data.helpers.ExpirationHelper
import com.renvirix.data.helpers.ReadOnlyPlusFeatureHelper
import com.renvirix.presentation.adapter.inventories.InventoryItemsAdapter
import com.renvirix.presentation.base.fragment.BaseNewFragment
import com.renvirix.presentation.base.viewmodel.DialogInfo
import com.renvirix.presentation.model.inventory.InventoryItem
import com.renvirix.presentation.screen.consultation.consultationdays.ConsultationDaysActivity
import com.renvirix.presentation.screen.main.MainActivity
import com.renvirix.presentation.screen.schoolinfo.SchoolInfoActivity
import com.renvirix.presentation.screen.timetable.TimetableActivity
import com.renvirix.presentation.screen.userprofile.UserProfileActivity
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * The schools, classes and children of the user. Choosing a class or child makes it current and
 * shows the main screen: in InventoryActivity it opens MainActivity, in MainActivity's drawer the
 * main screen follows the current class by itself and the drawer closes.
 */
class InventoryFragment : BaseNewFragment<InventoryViewModel>(), InventoryItemsAdapter.OnItemClickListener {

    @BindView(R.id.empty_holder)
    lateinit var emptyHolder: ViewGroup

    @BindView(R.id.rv_inventory_list)
    lateinit var rvInventoryList: RecyclerView

    @BindView(R.id.swipe_refresh_layout)
    lateinit var swipeRefreshLayout: SwipeRefreshLayout

    @BindView(R.id.btn_profile)
    lateinit var btnProfile: ImageView

    @BindView(R.id.btn_help)
    lateinit var btnHelp: ImageView

    @BindView(R.id.btn_feedback)
    lateinit var btnRating: ImageView

    @BindView(R.id.btn_add_code)
    lateinit var btnAddCode: MaterialButton

    @BindView(R.id.iv_red_dot)
    lateinit var ivRedDot: ImageView

    @BindView(R.id.iv_bell)
    lateinit var ivBell: ImageView

    @BindView(R.id.my_schools)
    lateinit var mySchools: TextView

    @BindView(R.id.tv_empty_text2)
    lateinit var tvCreateClass: TextView

    /**
     * Koin's viewModel() scopes it to this fragment, not to the hosting activity.
     */
    override val viewModel: InventoryViewModel by viewModel()

    /**
     * Takes this fragment as its listener, so every row action arrives in the callbacks at the end
     * of the class.
     */
    private val adapter = InventoryItemsAdapter(this)

    override fun getLayoutId(): Int = R.layout.fragment_inventory_list

    /**
     * super.init() runs first. Every observer uses viewLifecycleOwner, so observers stop with the
     * view and are added again for a new view.
     */
    override fun init() {
        super.init()
        rvInventoryList.layoutManager = LinearLayoutManager(requireContext())
        rvInventoryList.adapter = adapter
        // A pull runs onRefresh, which reloads with sync. The spinner then stays until
        // showProgress reports false.
        swipeRefreshLayout.setOnRefreshListener { viewModel.onRefresh() }
        btnProfile.setOnClickListener { startActivity(UserProfileActivity.getInstance(requireContext())) }

        with(viewModel) {
            inventoryItems.observe(viewLifecycleOwner) { adapter.submitList(it) }
            showPlaceholder.observe(viewLifecycleOwner) { emptyHolder.visibility = if (it) View.VISIBLE else View.GONE }
            showProgress.observe(viewLifecycleOwner) { swipeRefreshLayout.isRefreshing = it }
            // isAddCodeEnabled is derived from the current user flow, so the button follows
            // changes to the signed-in user.
            isAddCodeEnabled.observe(viewLifecycleOwner) { btnAddCode.isEnabled = it }
            // ReadOnlyPlusFeatureHelper gives a pair: first is the intent and second the request
            // code for startActivityForResult.
            openFeatureDisabledScreenAction.observe(viewLifecycleOwner) {
                ReadOnlyPlusFeatureHelper.getIntent(requireContext(), it).apply {
                    startActivityForResult(first, second)
                }
            }
            openExpirationScreenAction.observe(viewLifecycleOwner) {
                startActivity(ExpirationHelper.getIntent(requireContext(), it))
            }
            // Holder info and school info open the same SchoolInfoActivity and differ only in the
            // last argument.
            openHolderInfoScreenAction.observe(viewLifecycleOwner) { (schoolId, isFoxAdmin) ->
                startActivity(SchoolInfoActivity.newIntent(requireContext(), schoolId, isFoxAdmin, true))
            }
            openSchoolInfoScreenAction.observe(viewLifecycleOwner) { (schoolId, isFoxAdmin) ->
                startActivity(SchoolInfoActivity.newIntent(requireContext(), schoolId, isFoxAdmin, false))
            }
            openTimetableScreenAction.observe(viewLifecycleOwner) { (schoolId, isFoxAdmin) ->
                startActivity(TimetableActivity.getIntent(requireContext(), schoolId, isFoxAdmin))
            }
            openConsultationDaysScreenAction.observe(viewLifecycleOwner) { schoolId ->
                startActivity(ConsultationDaysActivity.newIntent(requireContext(), schoolId))
            }
            // finish() after startActivity removes this host from the back stack, so back does not
            // return to the list.
            inventorySelectedAction.observe(viewLifecycleOwner) {
                if (requireActivity() !is MainActivity) {
                    startActivity(MainActivity.newIntent(requireContext()))
                    requireActivity().finish()
                } else {
                    requireActivity().findViewById<DrawerLayout>(R.id.drawer_layout).closeDrawers()
                }
            }
        }
    }

    /**
     * Only class and pupil rows change the current inventory; the view model ignores any other
     * item type.
     */
    override fun onItemClicked(item: InventoryItem) = viewModel.onItemClicked(item)

    /**
     * The archive hint reuses the view model's error dialog LiveData, with a title added.
     */
    override fun onArchiveIconClicked() {
        viewModel.showErrorActionLiveData.value = DialogInfo(R.string.archived_class_hint, title = R.string.archived_class_title)
    }

    override fun onHolderInfoClicked(item: InventoryItem, isFoxAdmin: Boolean) = viewModel.onHolderInfoClicked(item, isFoxAdmin)

    /**
     * School info, timetable and consultation days each open only after the view model finds the
     * feature enabled for that school.
     */
    override fun onSchoolInfoClicked(item: InventoryItem.School) = viewModel.onSchoolInfoClicked(item)

    override fun onTimetableClicked(item: InventoryItem.School) = viewModel.onTimetableClicked(item)

    override fun onConsultationDayClicked(item: InventoryItem.School) = viewModel.onConsultationDayClicked(item)
}
