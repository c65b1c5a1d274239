/*
 * Wires the main screen together. The drawer holds one InventoryFragment, the bottom menu is
 * rebuilt from MainViewModel's tab navigation, and the currentTab flow decides which tab fragment
 * shows in fcv_container. Tapping a menu item only reports a Tab to the view model; the shown
 * fragment changes when currentTab emits. Push and discussion extras from the launch intent and
 * from later intents go to the view model. ExpirationHelper is registered in onCreate and released
 * in onDestroy.
 */
package com.renvirix.presentation.screen.main

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import com.renvirix.R
import com.renvirix.common.extension.FlowObserverImpl
import com.renvirix.data.entities.DiscussionParams
import com.renvirix.data.entities.Tab
import com.renvirix.data.helpers.ExpirationHelper
import com.renvirix.databinding.ActivityNewMainBinding
import com.renvirix.domain.inventory.CurrentInventoryIdFlowUseCase
import com.renvirix.presentation.model.expiration.ExpirationScreen
import com.renvirix.presentation.model.main.PushIntent
import com.renvirix.presentation.screen.conversations.ConversationsFragment
import com.renvirix.presentation.screen.foxservices.FoxServiceCategoriesFragment
import com.renvirix.presentation.screen.inventory.InventoryFragment
import com.renvirix.presentation.screen.main.hint.MainHintFragment
import com.renvirix.presentation.screen.main_class.MainClassFragment
import com.renvirix.presentation.screen.pupilschecklists.PupilsCheckListsFragment
import com.renvirix.ui.activities.BaseActivity
import kotlinx.coroutines.launch
import org.koin.android.ext.android.get
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * The main screen: the tabs of the current class in a bottom navigation, the class list in the
 * drawer, and one shared toolbar placeholder that the tab fragments fill. Each class or child it
 * takes as current is checked for the end of its plan first: an expiring or expired one shows its
 * expiration screen over it.
 */
class MainActivity : BaseActivity(), MainToolbarProvider, ExpirationHelper.Listener {

    /**
     * Set in onCreate before anything reads it; the observers and provideToolbarPlaceholder depend
     * on it.
     */
    private lateinit var binding: ActivityNewMainBinding

    private val viewModel: MainViewModel by viewModel()

    /**
     * This activity is the helper's listener from onCreate until onDestroy.
     */
    private val expirationHelper: ExpirationHelper by inject()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityNewMainBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // On recreation the fragment manager restores the drawer fragment itself. Adding only into
        // an empty container keeps it from holding two InventoryFragments.
        if (supportFragmentManager.findFragmentById(R.id.fcv_inventory_container) == null) {
            supportFragmentManager.beginTransaction()
                .add(R.id.fcv_inventory_container, InventoryFragment())
                .commit()
        }
        // Order matters: the bottom listener, then the observers, then the intent extras. Extras
        // that change the tab then reach a view model that is already observed.
        initBottomNavigation()
        initViewModel()
        handleIntent(intent)
        expirationHelper.registerListener(this)
        // Every non-empty current inventory id is checked for expiration, including the one
        // present at start; an empty id is skipped. Collection runs in lifecycleScope until the
        // activity is destroyed.
        lifecycleScope.launch {
            get<CurrentInventoryIdFlowUseCase>()(CurrentInventoryIdFlowUseCase.Params()).collect { inventoryId ->
                if (inventoryId.isNotEmpty()) expirationHelper.handleInventory(inventoryId)
            }
        }
    }

    /**
     * The listener is dropped before super.onDestroy, so the helper no longer calls back into this
     * activity.
     */
    override fun onDestroy() {
        expirationHelper.unregisterListener()
        super.onDestroy()
    }

    /**
     * Called by ExpirationHelper; the expiration screen is a separate activity started over this
     * one.
     */
    override fun showExpirationScreen(screenData: ExpirationScreen) {
        startActivity(ExpirationHelper.getIntent(this, screenData))
    }

    /**
     * Handles intents that reach the running instance; a null intent is ignored.
     */
    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        intent?.let(::handleIntent)
    }

    override fun provideToolbarPlaceholder(): ViewGroup = binding.toolbarPlaceholder

    private fun handleIntent(intent: Intent) {
        // Each extra is optional and handled on its own; a missing one is skipped.
        intent.getParcelableExtra<PushIntent>(PUSH_DATA_EXTRA)?.let(viewModel::onPushIntent)
        intent.getParcelableExtra<DiscussionParams>(DISCUSSION_PARAMS_EXTRA)?.let(viewModel::onDiscussionParams)
    }

    private fun initBottomNavigation() {
        // Returning true makes the menu mark the tapped item as selected. The class item and any
        // unknown id map to the class tab of MainClass.
        binding.btmNavigationBar.setOnItemSelectedListener { item ->
            viewModel.onTabSelected(
                when (item.itemId) {
                    R.id.navigation_conversations -> Tab.Conversations
                    R.id.navigation_checklists -> Tab.Checklists
                    R.id.navigation_more_features -> Tab.MoreFeatures
                    else -> Tab.MainClass(Tab.MainClassTab.CLASS_TAB)
                }
            )
            true
        }
    }

    private fun initViewModel() {
        // The menu is cleared and rebuilt on every tab navigation emission. The class item is
        // always added at order 0; the others are added at fixed orders 1 to 3, each only when
        // enabled. Example: with conversations off and checklists on, the menu holds class (0) and
        // checklists (2).
        FlowObserverImpl(this, viewModel.tabNavigation) { tabNavigation ->
            val menu = binding.btmNavigationBar.menu
            menu.clear()
            menu.add(Menu.NONE, R.id.navigation_class, 0, R.string.class_tab).setIcon(R.drawable.ic_class_register)
            if (tabNavigation.isConversationsEnabled()) {
                menu.add(Menu.NONE, R.id.navigation_conversations, 1, R.string.chats).setIcon(R.drawable.ic_chat_new)
            }
            // Checklists read the flag on first directly; the other tabs use extension checks.
            if (tabNavigation.first.checklistsEnabled) {
                menu.add(Menu.NONE, R.id.navigation_checklists, 2, R.string.checklists).setIcon(R.drawable.ic_checklists)
            }
            if (tabNavigation.isMoreFeaturesEnabled()) {
                menu.add(Menu.NONE, R.id.navigation_more_features, 3, R.string.more_features).setIcon(R.drawable.ic_more_features)
            }
        }
        // Each tab maps to a fragment tag and a menu id. For MainClass the returned fragment is
        // also asked to open the requested sub-tab.
        FlowObserverImpl(this, viewModel.currentTab) { tab ->
            when (tab) {
                is Tab.MainClass -> showTab(MainClassFragment.TAG, R.id.navigation_class) { MainClassFragment.newInstance() }
                    .let { (it as? MainClassFragment)?.openTab(tab.tab) }
                Tab.Conversations -> showTab(ConversationsFragment.TAG, R.id.navigation_conversations) { ConversationsFragment.newInstance() }
                Tab.Checklists -> showTab(PupilsCheckListsFragment.TAG, R.id.navigation_checklists) { PupilsCheckListsFragment.newInstance() }
                Tab.MoreFeatures -> showTab(FoxServiceCategoriesFragment.TAG, R.id.navigation_more_features) { FoxServiceCategoriesFragment.newInstance() }
            }
        }
        // Opens the drawer that holds the inventory list.
        viewModel.openDrawerAction.observe(this) {
            binding.drawerLayout.openDrawer(binding.fcvInventoryContainer)
        }
        // Records the toolbar placeholder's and the bottom bar's current size and position for the
        // hint overlay. The navigation coordinate fills two arguments. Replacing by tag keeps a
        // single overlay.
        viewModel.showMainHintsAction.observe(this) { isParent ->
            val toolbar = MainHintFragment.ViewCoordinate(
                binding.toolbarPlaceholder.height, binding.toolbarPlaceholder.width,
                binding.toolbarPlaceholder.x.toInt(), binding.toolbarPlaceholder.y.toInt()
            )
            val navigation = MainHintFragment.ViewCoordinate(
                binding.btmNavigationBar.height, binding.btmNavigationBar.width,
                binding.btmNavigationBar.x.toInt(), binding.btmNavigationBar.y.toInt()
            )
            supportFragmentManager.beginTransaction()
                .replace(
                    R.id.hint_container,
                    MainHintFragment.newInstance(toolbar, navigation, navigation, isParent),
                    MainHintFragment.TAG
                ).commit()
        }
        // Removes the overlay by tag; nothing happens when it is not shown.
        viewModel.hideMainHintsAction.observe(this) {
            supportFragmentManager.findFragmentByTag(MainHintFragment.TAG)?.let {
                supportFragmentManager.beginTransaction().remove(it).commit()
            }
        }
    }

    /**
     * Tab fragments stay added and are only shown or hidden, so each keeps its state; the toolbar
     * of BaseMainFragmentWithoutToolbar moves with onHiddenChanged.
     */
    private fun showTab(tag: String, itemId: Int, create: () -> Fragment): Fragment {
        // Selects the menu item only when it differs and exists in the current menu. A tab whose
        // item is missing still gets its fragment shown.
        if (binding.btmNavigationBar.selectedItemId != itemId && binding.btmNavigationBar.menu.findItem(itemId) != null) {
            binding.btmNavigationBar.selectedItemId = itemId
        }
        // Hides every other fragment in fcv_container, then shows the existing fragment for the
        // tag or adds a new one. commitNow applies this at once, so the returned fragment is
        // attached before the caller uses it, as the MainClass case does.
        val transaction = supportFragmentManager.beginTransaction()
        supportFragmentManager.fragments
            .filter { it.id == R.id.fcv_container && it.tag != tag }
            .forEach { transaction.hide(it) }
        val fragment = supportFragmentManager.findFragmentByTag(tag)
            ?.also { transaction.show(it) }
            ?: create().also { transaction.add(R.id.fcv_container, it, tag) }
        transaction.commitNow()
        return fragment
    }

    /**
     * getOrCreateBadge creates the conversations badge on first use; afterwards only its
     * visibility changes.
     */
    fun onUnreadDiscussionChanged(hasUnread: Boolean) {
        binding.btmNavigationBar.getOrCreateBadge(R.id.navigation_conversations).isVisible = hasUnread
    }

    companion object {
        /**
         * Keys that handleIntent reads for the push data and discussion params parcelables.
         */
        private const val PUSH_DATA_EXTRA = "PUSH_DATA"
        private const val DISCUSSION_PARAMS_EXTRA = "DISCUSSION_PARAMS_EXTRA"

        /**
         * checkLogin is kept in the intent for the callers that ask the screen to check the
         * session first.
         */
        @JvmStatic
        @JvmOverloads
        fun newIntent(context: Context, checkLogin: Boolean = false): Intent =
            Intent(context, MainActivity::class.java).putExtra("CHECK_LOGIN_EXTRA", checkLogin)
    }
}
