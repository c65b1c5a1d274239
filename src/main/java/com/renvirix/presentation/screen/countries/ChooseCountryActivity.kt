/*
 * Shows a searchable, refreshable list of countries and returns the one the user taps to the
 * caller. The caller's current country name comes in as an intent extra and is passed to the view
 * model when it is created. The view model's progress and list streams drive the refresh spinner
 * and the adapter. Toolbar search text is forwarded to the view model. Tapping a row sends that
 * country's name back under the same extra key with RESULT_OK and closes the screen.
 */
package com.renvirix.presentation.screen.countries

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.appcompat.widget.SearchView
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import butterknife.BindView
import com.renvirix.R
import com.renvirix.common.extension.drawable
import com.renvirix.presentation.adapter.countries.CountriesListAdapter
import com.renvirix.presentation.base.activity.BaseNewActivity
import com.renvirix.ui.dividers.SimpleDividerItemDecoration
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

class ChooseCountryActivity : BaseNewActivity<ChooseCountryViewModel>() {
    /**
     * When the extra is absent the view model receives null, and no row is marked selected.
     */
    private val countryViewModel: ChooseCountryViewModel by viewModel {
        parametersOf(intent.getStringExtra(EXTRA_COUNTRY_NAME))
    }

    override val viewModel: ChooseCountryViewModel get() = countryViewModel

    override fun getLayoutId(): Int = R.layout.activity_choose_country

    @BindView(R.id.srl_refresh_countries)
    lateinit var srlCountries: SwipeRefreshLayout

    @BindView(R.id.rv_countries)
    lateinit var rvCountries: RecyclerView

    @BindView(R.id.toolbar)
    lateinit var toolbar: Toolbar

    lateinit var adapter: CountriesListAdapter

    companion object {
        const val EXTRA_COUNTRY_NAME = "EXTRA_COUNTRY_NAME"

        const val REQUEST_CODE = 744

        /**
         * A null countryName is stored as a null extra, which getStringExtra later reads back as
         * null.
         */
        fun newIntent(context: Context, countryName: String?) =
                Intent(context, ChooseCountryActivity::class.java).apply {
                    putExtra(EXTRA_COUNTRY_NAME, countryName)
                }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // initAdapter must run before initViewModel, because the observers call the lateinit
        // adapter.
        initViews()
        initToolbar()
        initAdapter()
        initViewModel()
    }

    private fun initViews() {
        srlCountries.setOnRefreshListener { viewModel.onRefresh() }
    }

    private fun initToolbar() {
        toolbar.inflateMenu(R.menu.menu_search)
        toolbar.setNavigationOnClickListener { finish() }
        toolbar.setTitle(R.string.choose_country)

        (toolbar.menu?.findItem(R.id.action_search)?.actionView as? SearchView)
            ?.setOnQueryTextListener(object : SearchView.OnQueryTextListener{
                // Both callbacks forward the same text, so the list is filtered on every keystroke
                // and not only on submit. Returning false leaves SearchView's default handling in
                // place.
                override fun onQueryTextSubmit(query: String): Boolean {
                    viewModel.onQueryChanged(query)
                    return false
                }

                override fun onQueryTextChange(newText: String): Boolean {
                    viewModel.onQueryChanged(newText)
                    return false
                }
            })
    }

    private fun initAdapter() {
        // The row's country name goes back under EXTRA_COUNTRY_NAME, the same key the caller used
        // to send the current choice.
        adapter = CountriesListAdapter {
            val intent = Intent()
            intent.putExtra(EXTRA_COUNTRY_NAME, it.country.name)
            setResult(Activity.RESULT_OK, intent)
            finish()
        }

        rvCountries.adapter = adapter
        rvCountries.layoutManager = LinearLayoutManager(this)

        // The divider is added only when the drawable resolves to a non-null value.
        drawable(R.drawable.divider)?.let {
            rvCountries.addItemDecoration(SimpleDividerItemDecoration(it))
        }
    }

    private fun initViewModel() {
        // Null emissions are ignored here and in the list observer below.
        viewModel.showProgress.observe(this) { it?.let { srlCountries.isRefreshing = it } }
        viewModel.countries.observe(this) {
            // The scroll runs only after the new list has been committed, so each new filter
            // result starts at its first row.
            it?.let { adapter.submitList(it) { rvCountries.scrollToPosition(0) } }
        }
    }
}
