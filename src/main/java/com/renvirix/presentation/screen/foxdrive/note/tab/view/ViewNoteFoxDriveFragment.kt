/*
 * Read-only screen that shows a note's name and HTML content from a view model shared with its
 * host, with a toolbar to go back or switch to editing. init first sets up the toolbar, then
 * observes the note and whether it can be edited, and finally registers the rich editor for a
 * context menu.
 */
package com.renvirix.presentation.screen.foxdrive.note.tab.view

import android.widget.TextView

import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer

import butterknife.BindView

import com.renvirix.R
import com.renvirix.presentation.base.fragment.BaseNewFragment
import com.renvirix.presentation.screen.foxdrive.note.NoteFoxDriveViewModel
import com.renvirix.richeditor.editor.RichEditor
import com.google.android.material.appbar.MaterialToolbar

import org.koin.androidx.viewmodel.ext.android.sharedViewModel

class ViewNoteFoxDriveFragment : BaseNewFragment<NoteFoxDriveViewModel>() {

    companion object {

        fun newInstance(): Fragment {
            return ViewNoteFoxDriveFragment()
        }

    }

    @BindView(R.id.toolbar) lateinit var toolbar: MaterialToolbar

    @BindView(R.id.re_content) lateinit var reContent: RichEditor
    @BindView(R.id.tv_name) lateinit var tvName: TextView

    override val viewModel: NoteFoxDriveViewModel by sharedViewModel()

    override fun getLayoutId(): Int = R.layout.fragment_fox_drive_note_view

    override fun init() {
        super.init()
        initToolbar()
        initViewModel()

        registerForContextMenu(reContent)
    }

    private fun initToolbar() {
        // The menu must be inflated before the canBeEdited observer runs, or findItem finds no
        // edit action and the visibility change is skipped.
        toolbar.inflateMenu(R.menu.menu_fox_drive_link_note_view)

        toolbar.setNavigationOnClickListener {
            viewModel.onBackPressed()
        }

        toolbar.setOnMenuItemClickListener {
            // Returning true marks the edit tap as handled. Any other item returns false and stays
            // unhandled.
            return@setOnMenuItemClickListener when (it.itemId) {
                R.id.action_edit -> {
                    viewModel.onEditClicked()
                    true
                }
                else -> false
            }
        }
    }

    private fun initViewModel() {
        viewModel.data.observe(this, Observer {
            it?.let { note ->
                tvName.text = note.name
                // Null content leaves whatever HTML the editor already shows.
                note.content?.let { reContent.setHtml(it) }
            }
        })

        viewModel.canBeEdited.observe(this, Observer {
            it?.apply {
                // A null value leaves the edit action's visibility as it was.
                toolbar.menu?.findItem(R.id.action_edit)?.isVisible = this
            }
        })
    }

}
