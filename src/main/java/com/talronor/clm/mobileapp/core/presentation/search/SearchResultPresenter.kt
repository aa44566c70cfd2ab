/*
 * Search results presenter: relays result-screen events. A search click navigates to a SearchRoute
 * carrying the view model's component tag. Item clicks go to the component route handler. Custom
 * codes and item actions are handed to the view model. Every view state change is rendered on the
 * view.
 */
package com.talronor.clm.mobileapp.core.presentation.search

import com.talronor.clm.mobileapp.core.Architecture
import com.talronor.clm.mobileapp.core.SearchContract
import com.talronor.clm.mobileapp.core.presentation.BasePresenter

class SearchResultPresenter(
        val view: SearchContract.SearchResultView,
        viewModel: SearchContract.SearchResultViewModel,
        val router: Architecture.Router,
        val componentRouter: SearchContract.SearchComponentRouteHandler,
        val uiEventHandler: Architecture.UiEventHandler
) : BasePresenter<SearchContract.SearchResultViewState, SearchContract.SearchResultViewModel>(viewModel, uiEventHandler),
        SearchContract.SearchResultPresenter {

    override fun onSearchClicked() {
        // The route carries this view model's component tag, so the next screen is opened for the
        // same component.
        router.nextScreen(SearchContract.SearchRoute(viewModel.getComponentTag()))
    }

    override fun onItemClicked(item: Any) {
        // The clicked item is passed to the route handler untyped, exactly as received.
        componentRouter.routeTo(item)
    }

    override fun onCustomClicked(code: String) {
        viewModel.customAction(code)
    }

    override fun onSearchItemActionPerformed(searchItemAction: SearchContract.SearchItemAction) {
        viewModel.handleItemAction(searchItemAction)
    }

    override fun onViewStateChanged(state: SearchContract.SearchResultViewState) {
        view.render(state)
    }
}
