/*
 * A view model that holds the result state for one SearchQuery. On construction it resolves the
 * component model by tag, puts the query into the state and subscribes to that model's data,
 * filtered by a predicate built from the query. Each emission replaces the data in the state. Item
 * actions and custom actions run as Completables, and every subscription goes into disposables.
 */
package com.talronor.clm.mobileapp.core.presentation.search

import android.app.Application
import com.talronor.clm.mobileapp.core.SearchContract
import com.talronor.clm.mobileapp.core.SearchContract.SearchComponentModel
import com.talronor.clm.mobileapp.core.SearchContract.SearchItemAction
import com.talronor.clm.mobileapp.core.SearchContract.SearchItemActionHandler
import com.talronor.clm.mobileapp.core.SearchContract.SearchQuery
import com.talronor.clm.mobileapp.core.SearchContract.SearchResultData
import com.talronor.clm.mobileapp.core.SearchContract.SearchResultViewState
import com.talronor.clm.mobileapp.core.presentation.BaseViewModel
import com.talronor.clm.mobileapp.core.presentation.ViewModelCompletableObserver
import com.talronor.clm.mobileapp.core.presentation.ViewModelObserver
import com.talronor.clm.mobileapp.core.util.injector
import com.github.salomonbrys.kodein.instance
import com.github.salomonbrys.kodein.with
import io.reactivex.Completable
import io.reactivex.rxkotlin.addTo

class SearchResultViewModel(val app: Application, val searchQuery: SearchQuery) :
        BaseViewModel<SearchResultViewState>(app), SearchContract.SearchResultViewModel {

    /**
     * The model is resolved before the init block runs, because property initializers and init
     * blocks run in declaration order.
     */
    private val searchComponentModel: SearchComponentModel = app.injector().instance(searchQuery.componentTag)

    init {
        // The query is set before loading starts, so the title can render before any data arrives.
        state = state.copy(query = searchQuery.query)
        loadItems()
    }

    override fun getDefaultViewState() = SearchResultViewState()

    override fun getComponentTag() = searchQuery.componentTag

    private fun loadItems() {
        searchComponentModel.createFilterPredicate(query = searchQuery.query)
                .let(searchComponentModel::observeData)
                .subscribeWith(ViewModelObserver(this) { data: SearchResultData ->
                    state = state.copy(data = data)
                }).addTo(disposables)
    }

    override fun handleItemAction(searchItemAction: SearchItemAction) {
        (searchComponentModel as? SearchItemActionHandler)?.let {
            it.handleSearchItemAction(searchItemAction)
                    .subscribeWith(ViewModelCompletableObserver(this))
                    .addTo(disposables)
        }
    }

    override fun customAction(code: String) {
        // Resolves a Completable bound under the component tag, with the code passed as the
        // factory argument.
        app.injector().with(code).instance<Completable>(searchQuery.componentTag)
                .subscribeWith(ViewModelCompletableObserver(this))
                .addTo(disposables)
    }
}
