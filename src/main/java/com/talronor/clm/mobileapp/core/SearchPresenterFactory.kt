/*
 * Assembles a SearchPresenter from a triple of view, fragment and route-handler tag, and resolves
 * the remaining collaborators from Kodein. The fragment is the factory argument for the view model
 * lookup. The view is the argument for the UI event handler factory, and the tag picks the route
 * handler binding. The router is resolved without any argument.
 */
package com.talronor.clm.mobileapp.core

import androidx.fragment.app.Fragment
import com.talronor.clm.mobileapp.core.presentation.search.SearchPresenter
import com.github.salomonbrys.kodein.bindings.BindingKodein
import com.github.salomonbrys.kodein.instance
import com.github.salomonbrys.kodein.with

import kotlin.Triple

/**
 * The analytics binding is looked up only by the tag "google", and its type is inferred from the
 * analytics constructor parameter.
 */
internal object SearchPresenterFactory :
    (BindingKodein, Triple<SearchContract.SearchView, Fragment, String>) -> SearchPresenter {
    // The third element of the triple is the tag of the route handler binding.
    override fun invoke(
        factory: BindingKodein,
        dependency: Triple<SearchContract.SearchView, Fragment, String>
    ): SearchPresenter = SearchPresenter(
        view = dependency.first,
        viewModel = factory.with(dependency.second).instance<SearchContract.SearchViewModel>(),
        router = factory.instance<Architecture.Router>(),
        searchComponentRouteHandler = factory.instance<SearchContract.SearchComponentRouteHandler>(dependency.third),
        uiEventHandler = factory.with<Architecture.CustomView>(dependency.first).instance<Architecture.UiEventHandler>(),
        analytics = factory.instance(tag = "google")
    )
}
