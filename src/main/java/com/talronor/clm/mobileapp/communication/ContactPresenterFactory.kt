/*
 * Assembles a ContactPresenter from a view and its fragment, passed together as one Pair argument.
 * The fragment selects the view model, the view selects the UI event handler and resolver, and the
 * remaining collaborators come from plain bindings in the container.
 */
package com.talronor.clm.mobileapp.communication

import androidx.fragment.app.Fragment
import com.talronor.clm.mobileapp.communication.presentation.contact.ContactContract
import com.talronor.clm.mobileapp.communication.presentation.contact.ContactPresenter
import com.talronor.clm.mobileapp.core.Architecture
import com.talronor.clm.mobileapp.core.domain.analytics.ClmAnalytics
import com.github.salomonbrys.kodein.instance
import com.github.salomonbrys.kodein.with
import com.github.salomonbrys.kodein.bindings.BindingKodein

internal object ContactPresenterFactory : (BindingKodein, Pair<ContactContract.ContactView, Fragment>) -> ContactPresenter {

    override fun invoke(kodein: BindingKodein, dependency: Pair<ContactContract.ContactView, Fragment>): ContactPresenter = with(kodein) {
        // the router is resolved before the view model
        val router = instance<Architecture.Router>()
        ContactPresenter(
                dependency.first,
                with(dependency.second).instance<ContactContract.ContactViewModel>(),
                router,
                instance<ClmAnalytics>(tag = "google"),
                with<Architecture.CustomView>(dependency.first).instance<Architecture.UiEventHandler>(),
                with<Architecture.CustomView>(dependency.first).instance<Architecture.UiEventResolver>(),
                instance<ContactContract.CallPhoneProvider>(),
                instance<Architecture.CLMCallbacksHandler>()
        )
    }

}
