/*
 * Assembles the walkthrough presenter from a view and fragment pair: the view goes straight in,
 * while the fragment scopes the view model lookup. Router and analytics come from plain bindings,
 * and the UI event handler is resolved against the same view taken as a CustomView.
 */
package com.talronor.clm.mobile.enterprise.omv

import androidx.fragment.app.Fragment

import com.talronor.clm.mobile.enterprise.omv.walkthrough.OmvWalkthroughContract
import com.talronor.clm.mobile.enterprise.omv.walkthrough.OmvWalkthroughPresenter
import com.talronor.clm.mobileapp.core.Architecture
import com.talronor.clm.mobileapp.core.domain.analytics.ClmAnalytics
import com.github.salomonbrys.kodein.bindings.BindingKodein
import com.github.salomonbrys.kodein.instance
import com.github.salomonbrys.kodein.with

import kotlin.Pair

object OmvWalkthroughPresenterFactory : (BindingKodein, Pair<OmvWalkthroughContract.OmvWalkthroughView, Fragment>) -> OmvWalkthroughPresenter {
    override fun invoke(
        factory: BindingKodein,
        dependency: Pair<OmvWalkthroughContract.OmvWalkthroughView, Fragment>
    ): OmvWalkthroughPresenter {
        val view: OmvWalkthroughContract.OmvWalkthroughView = dependency.first
        val fragment: Fragment = dependency.second
        // Scoped with the fragment, so the view model binding receives that fragment as its
        // argument.
        val viewModel: OmvWalkthroughContract.OmvWalkthroughViewModel =
            factory.with(fragment).instance()
        val router: Architecture.Router = factory.instance()
        // Resolves the ClmAnalytics binding under the "google" tag; an untagged binding would not
        // match this lookup.
        val analytics: ClmAnalytics = factory.instance("google")
        // The explicit CustomView type argument sets the lookup's argument type, so the binding
        // must be declared for CustomView, not the concrete view type.
        val uiEventHandler: Architecture.UiEventHandler =
            factory.with<Architecture.CustomView>(dependency.first).instance()
        return OmvWalkthroughPresenter(
            view = view,
            viewModel = viewModel,
            router = router,
            analytics = analytics,
            uiEventHandler = uiEventHandler
        )
    }
}
