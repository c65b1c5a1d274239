/*
 * Holds the chooser's country list, filtered by the search text and sorted by native name. The
 * loaded countries and the current query are two separate sources. They are combined into one item
 * list that is recomputed whenever either source changes. Loading starts in init, and runs again
 * with sync on refresh when the internet is available. Any non-success result produces an empty
 * list.
 */
package com.renvirix.presentation.screen.countries

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.renvirix.common.extension.CombinedLiveData
import com.renvirix.data.entities.Countries
import com.renvirix.domain.common.GetAllCountriesUseCase
import com.renvirix.domain.model.Result
import com.renvirix.presentation.base.viewmodel.BaseViewModel
import com.renvirix.presentation.model.countries.CountryListItem

class ChooseCountryViewModel(
        selectedCountry: String?,
        private val getAllCountriesUseCase: GetAllCountriesUseCase
) : BaseViewModel() {

    private val countriesLiveData = MutableLiveData<List<Countries>>()
    private val queryLiveData = MutableLiveData("")
    /**
     * The casts depend on the array order: index 0 holds the countries and index 1 holds the
     * query. For example, the query " deut " is trimmed to "deut" and matches the native name
     * "Deutschland" regardless of case.
     */
    val countries: LiveData<List<CountryListItem>> = CombinedLiveData<List<CountryListItem>>(
        *arrayOf(countriesLiveData, queryLiveData)
    ) {
        val list = it[0] as List<Countries>
        val query = it[1] as String

        list.filter { it.nativeName.contains(query.trim(), ignoreCase = true) }
            .sortedBy { it.nativeName }
            .map {
                CountryListItem(
                    country = it,
                    isSelected = it.name.equals(selectedCountry, ignoreCase = true))
            }
    }

    init {
        onLoad()
    }

    override fun onLoad(withSync: Boolean) {
        super.onLoad(withSync)

        showProgressLiveData.value = true
        getAllCountriesUseCase(
            viewModelScope, GetAllCountriesUseCase.Params(withSync)) {
            // A failure or any other result type gives an empty list, which clears the screen.
            countriesLiveData.value =
                (it as? Result.Success.Value)?.value ?: listOf()
            showProgressLiveData.value = false
        }
    }

    fun onRefresh() {
        if (isInternetAvailable()) {
            onLoad(withSync = true)
        } else {
            // A fresh Any() is assigned each time so that every tap emits a distinct value.
            showNoInternetConnectionActionLiveData.value = Any()
        }
    }

    fun onQueryChanged(query: String) {
        queryLiveData.value = query
    }
}
