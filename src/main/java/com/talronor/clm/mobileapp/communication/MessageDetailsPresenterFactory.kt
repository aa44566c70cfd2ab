/*
 * Assembles a MessageDetailsPresenter from a view and its Fragment. The view is passed straight to
 * the presenter, while the Fragment and the view also serve as arguments to scoped lookups for the
 * view model and event handler.
 */
package com.talronor.clm.mobileapp.communication

import androidx.fragment.app.Fragment
import com.talronor.clm.mobileapp.communication.presentation.details.MessageDetailsPresenter
import com.talronor.clm.mobileapp.core.Architecture
import com.talronor.clm.mobileapp.core.domain.analytics.ClmAnalytics
import com.github.salomonbrys.kodein.bindings.BindingKodein
import com.github.salomonbrys.kodein.instance
import com.github.salomonbrys.kodein.with

internal object MessageDetailsPresenterFactory : (BindingKodein, Pair<MessageBoardContract.MessageDetailsView, Fragment>) -> MessageDetailsPresenter {
    override fun invoke(bindingKodein: BindingKodein, pair: Pair<MessageBoardContract.MessageDetailsView, Fragment>): MessageDetailsPresenter {
        val customView = pair.first
        val router = bindingKodein.instance<Architecture.Router>()
        // The Fragment is the argument of the view model factory binding, so the view model is
        // resolved against the fragment passed in.
        val viewModel = bindingKodein.with(pair.second).instance<MessageBoardContract.MessageDetailsViewModel>()
        // The explicit CustomView type makes the lookup match a factory keyed on
        // Architecture.CustomView rather than on MessageDetailsView.
        val uiEventHandler = bindingKodein.with<Architecture.CustomView>(pair.first).instance<Architecture.UiEventHandler>()
        // Analytics comes from the binding tagged "google"; an untagged ClmAnalytics binding would
        // not satisfy this lookup.
        val clmAnalytics = bindingKodein.instance<ClmAnalytics>("google")

        return MessageDetailsPresenter(customView, router, viewModel, uiEventHandler, clmAnalytics)
    }
}
