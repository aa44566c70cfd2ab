/*
 * Holds the search list state for one component named by mComponentTag, filled from two sources:
 * recent searches requested at construction and suggestion queries started by queryData.
 * searchDisposable tracks one suggestion subscription at a time, and each new query disposes the
 * previous one so the newest query owns the state. When there are no recent searches, a sorted
 * suggestion stream with an empty query starts instead, unless a query has replaced
 * searchDisposable in the meantime. The recent-search and save subscriptions join disposables,
 * while clear disposes searchDisposable separately.
 */
package com.talronor.clm.mobileapp.core.presentation.search

import android.app.Application

import com.talronor.clm.mobileapp.core.SearchContract
import com.talronor.clm.mobileapp.core.SearchContract.SearchComponentModel
import com.talronor.clm.mobileapp.core.SearchContract.SearchUseCase
import com.talronor.clm.mobileapp.core.SearchContract.SearchViewState
import com.talronor.clm.mobileapp.core.data.repository.filter.Order
import com.talronor.clm.mobileapp.core.data.repository.filter.Predicate
import com.talronor.clm.mobileapp.core.data.repository.filter.PredicateFactory
import com.talronor.clm.mobileapp.core.presentation.BaseViewModel
import com.talronor.clm.mobileapp.core.presentation.ViewModelCompletableObserver
import com.talronor.clm.mobileapp.core.presentation.ViewModelObserver
import com.talronor.clm.mobileapp.core.presentation.ViewModelSingleObserver
import com.talronor.clm.mobileapp.core.util.injector
import com.github.salomonbrys.kodein.instance

import io.reactivex.disposables.Disposable
import io.reactivex.rxkotlin.addTo

class SearchViewModel(app: Application,
                      val mComponentTag: String)
    : BaseViewModel<SearchViewState>(app),
    SearchContract.SearchViewModel {

    /**
     * Looked up with mComponentTag as the binding tag; it builds filter predicates and supplies
     * suggestion streams.
     */
    val searchComponent: SearchComponentModel = injector(app).instance(mComponentTag)
    val searchUseCase: SearchUseCase = injector(app).instance()
    var searchDisposable: Disposable? = null
    val predicateFactory: PredicateFactory = injector(app).instance()

    init {
        // Sets the current state again before the recent-search request starts from this
        // constructor.
        setState(getState())
        requestLastSearchData()
    }

    override fun queryData(query: String) {
        // Disposing first keeps an older query's stream from overwriting the newer results.
        searchDisposable?.dispose()
        observeSearchSuggestions(searchComponent.createFilterPredicate(query), query)
    }

    private fun observeSearchSuggestions(predicate: Predicate, query: String) {
        // Each emitted list replaces items through copy, keeping the other state fields.
        searchDisposable = searchComponent.observeSearchSuggestions(predicate, query)
                .subscribeWith(ViewModelObserver(this, onNext = {
                    setState(getState().copy(items = it))
                }))
    }

    override fun requestLastSearchData() {
        // Compared by reference in onSuccess. Example: if queryData runs before an empty result
        // arrives, searchDisposable now points at that query's stream, the references differ and
        // the default list is skipped.
        val pendingDisposable = searchDisposable
        searchUseCase.getRecentSearches(mComponentTag)
                .subscribeWith(ViewModelSingleObserver(this, false, onSuccess = onSuccess@{
                    // Without recent searches, all suggestions are shown in alphabetical order
                    if (it.isEmpty()) {
                        // A query started while this request was pending keeps its results
                        if (searchDisposable !== pendingDisposable) return@onSuccess
                        // Disposes the stream that was current when the request began, if there
                        // was one, before the default list starts.
                        searchDisposable?.dispose()
                        // messageBoard sorts by subject and every other tag by name, both
                        // ascending and with an empty query.
                        when (mComponentTag) {
                            "messageBoard" -> observeSearchSuggestions(predicateFactory.sort(null, "subject", Order.ASCENDING), "")
                            else -> observeSearchSuggestions(predicateFactory.sort(null, "name", Order.ASCENDING), "")
                        }
                    } else {
                        // A non-empty list of recent searches becomes the items shown.
                        setState(getState().copy(items = it))
                    }
                })).addTo(disposables)
    }

    /**
     * The save result only goes to the observer; adding it to disposables lets clearing the model
     * cancel it.
     */
    override fun saveRecentSearch(query: String) {
        searchUseCase.saveRecentSearch(mComponentTag, query)
                .subscribeWith(ViewModelCompletableObserver(this, false)).addTo(disposables)
    }

    override fun clear() {
        super.clear()
        // searchDisposable is never added to disposables, so it has to be disposed here as well.
        searchDisposable?.dispose()
    }

    override fun getComponentTag(): String = mComponentTag

    override fun getDefaultViewState() = SearchViewState()
}
