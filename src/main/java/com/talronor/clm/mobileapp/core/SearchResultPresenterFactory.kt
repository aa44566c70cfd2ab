/*
 * Assembles a SearchResultPresenter the same way as the search presenter. The view, fragment and
 * tag from the triple feed the UI event handler, the view model lookup and the route handler
 * lookup. The router comes from Kodein with no argument.
 */
package com.talronor.clm.mobileapp.core

import androidx.fragment.app.Fragment
import com.talronor.clm.mobileapp.core.presentation.search.SearchResultPresenter
import com.github.salomonbrys.kodein.bindings.BindingKodein
import com.github.salomonbrys.kodein.instance
import com.github.salomonbrys.kodein.with

import kotlin.Triple

/**
 * No analytics is resolved here, and the tagged route handler is passed as componentRouter rather
 * than searchComponentRouteHandler.
 */
internal object SearchResultPresenterFactory :
    (BindingKodein, Triple<SearchContract.SearchResultView, Fragment, String>) -> SearchResultPresenter {
    // The third element of the triple is the tag of the route handler binding.
    override fun invoke(
        factory: BindingKodein,
        dependency: Triple<SearchContract.SearchResultView, Fragment, String>
    ): SearchResultPresenter = SearchResultPresenter(
        view = dependency.first,
        viewModel = factory.with(dependency.second).instance<SearchContract.SearchResultViewModel>(),
        router = factory.instance<Architecture.Router>(),
        componentRouter = factory.instance<SearchContract.SearchComponentRouteHandler>(dependency.third),
        uiEventHandler = factory.with<Architecture.CustomView>(dependency.first).instance<Architecture.UiEventHandler>()
    )
}
