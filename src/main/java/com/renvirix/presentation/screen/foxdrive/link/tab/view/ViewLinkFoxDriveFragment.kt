/*
 * Shows one link read-only, with its name, URL and HTML description taken from a
 * LinkFoxDriveViewModel shared with the host activity. init wires the toolbar before the
 * observers, so the edit action already exists when canBeEdited toggles its visibility. Back and
 * edit taps are only forwarded to the view model.
 */
package com.renvirix.presentation.screen.foxdrive.link.tab.view

import android.view.MenuItem
import android.widget.TextView
import androidx.fragment.app.Fragment
import butterknife.BindView
import com.renvirix.R
import com.renvirix.presentation.base.fragment.BaseNewFragment
import com.renvirix.presentation.screen.foxdrive.link.LinkFoxDriveViewModel
import com.renvirix.richeditor.editor.RichEditor
import com.google.android.material.appbar.MaterialToolbar
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

class ViewLinkFoxDriveFragment : BaseNewFragment<LinkFoxDriveViewModel>() {

    @BindView(R.id.toolbar)
    lateinit var toolbar: MaterialToolbar

    @BindView(R.id.tv_name)
    lateinit var tvName: TextView

    @BindView(R.id.tv_link)
    lateinit var tvLink: TextView

    @BindView(R.id.re_description)
    lateinit var reDescription: RichEditor

    /**
     * sharedViewModel resolves the instance scoped to the host activity, not to this fragment, so
     * other fragments of that activity get the same object.
     */
    private val lazyViewModel: LinkFoxDriveViewModel by sharedViewModel()

    override val viewModel: LinkFoxDriveViewModel get() = lazyViewModel

    override fun init() {
        super.init()
        initToolbar()
        initViewModel()
        registerForContextMenu(reDescription)
    }

    override fun getLayoutId(): Int = R.layout.fragment_fox_drive_link_view

    private fun initToolbar() {
        toolbar.inflateMenu(R.menu.menu_fox_drive_link_note_view)
        toolbar.setNavigationOnClickListener { viewModel.onBackPressed() }
        // Returning true marks the edit click as handled; any other item returns false and the
        // toolbar passes it on.
        toolbar.setOnMenuItemClickListener { item ->
            when (item.itemId) {
                R.id.action_edit -> {
                    viewModel.onEditClicked()
                    true
                }
                else -> false
            }
        }
    }

    private fun initViewModel() {
        viewModel.data.observe(this) {
            if (it == null) return@observe
            tvName.text = it.name
            tvLink.text = it.url
            // A null description leaves whatever HTML the editor already shows, rather than
            // clearing it.
            it.description?.let { desc ->
                reDescription.html = desc
            }
        }
        viewModel.canBeEdited.observe(this) { value ->
            if (value == null) return@observe
            val menu = toolbar.menu
            // Both lookups tolerate null, so a missing menu or item just skips the toggle.
            val item: MenuItem? = menu?.findItem(R.id.action_edit)
            item?.isVisible = value
        }
    }

    companion object {

        fun newInstance(): Fragment = ViewLinkFoxDriveFragment()
    }
}
