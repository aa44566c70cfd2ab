/*
 * Search presenter: wires the search view to its view model. In init it subscribes to query text
 * changes and adds the subscription to disposables, so queries flow from construction on. Clicks
 * save recent searches and route results. The ON_START and ON_STOP lifecycle events log analytics
 * show and hide events for the message board and reward components. View state changes are passed
 * straight to the view's render.
 */
package com.talronor.clm.mobileapp.core.presentation.search

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.OnLifecycleEvent
import com.talronor.clm.mobileapp.core.Architecture
import com.talronor.clm.mobileapp.core.SearchContract
import com.talronor.clm.mobileapp.core.domain.analytics.ClmAnalytics
import com.talronor.clm.mobileapp.core.domain.analytics.ClmAnalyticsItemId
import com.talronor.clm.mobileapp.core.presentation.BasePresenter
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.rxkotlin.addTo
import java.util.concurrent.TimeUnit

class SearchPresenter(
        val view: SearchContract.SearchView,
        viewModel: SearchContract.SearchViewModel,
        val router: Architecture.Router,
        val searchComponentRouteHandler: SearchContract.SearchComponentRouteHandler,
        val uiEventHandler: Architecture.UiEventHandler,
        private val analytics: ClmAnalytics
) : BasePresenter<SearchContract.SearchViewState, SearchContract.SearchViewModel>(viewModel, uiEventHandler),
        SearchContract.SearchPresenter {

    init {
        // Debounce keeps only the last text within 300 ms. Typing "ab" then "abc" quickly yields
        // only "abc". Debounce emits on RxJava's computation scheduler, so observeOn moves the
        // handling back to the main thread.
        view.observeQueryTextChanges()
                .debounce(300, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { queryText ->
                    if (!queryText.isBlank()) {
                        // A blank text, including whitespace-only such as "  ", loads the last
                        // searches instead of querying.
                        viewModel.queryData(queryText)
                    } else {
                        viewModel.requestLastSearchData()
                    }

                }.addTo(disposables)

    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    fun onStart() {
        when (viewModel.getComponentTag()) {
            // Any other component tag logs nothing.
            SearchContract.MESSAGE_BOARD_COMPONENT_TAG -> analytics.logScreenShowEvent(ClmAnalyticsItemId.MessageSearchScreen::class.simpleName)
            SearchContract.REWARD_COMPONENT_TAG -> analytics.logScreenShowEvent(ClmAnalyticsItemId.RewardsSearchScreen::class.simpleName)
        }
    }

    override fun onSearchSuggestionItemClicked(item: SearchContract.SearchItem) {
        // Saves the item title as a recent search before routing by the item's id.
        viewModel.saveRecentSearch(item.title)
        searchComponentRouteHandler.routeTo(item.id)
    }

    override fun onSearchRecentItemClicked(item: SearchContract.SearchItem) {

    }

    override fun onSearchDoneClicked(query: String) {
        // An empty query is not saved. Whitespace-only text like " " passes isNotEmpty and is
        // saved.
        if(query.isNotEmpty()) {
            viewModel.saveRecentSearch(query)
        }
    }

    override fun onViewStateChanged(state: SearchContract.SearchViewState) {
        view.render(state)
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    fun onDestroy() {
        when (viewModel.getComponentTag()) {
            SearchContract.MESSAGE_BOARD_COMPONENT_TAG -> analytics.logScreenHideEvent(ClmAnalyticsItemId.MessageSearchScreen::class.simpleName)
            SearchContract.REWARD_COMPONENT_TAG -> analytics.logScreenHideEvent(ClmAnalyticsItemId.RewardsSearchScreen::class.simpleName)
        }
    }
}
