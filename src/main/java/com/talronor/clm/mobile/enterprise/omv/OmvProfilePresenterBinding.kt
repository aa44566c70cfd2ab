/*
 * Kodein factory that assembles an OmvProfilePresenter from a Pair holding the profile view and
 * its hosting Fragment. The Fragment is the argument for the view model lookup. The view is the
 * argument for the UI event handler and resolver lookups. Navigator, Router, analytics and
 * callbacks handler come from the container without an argument.
 */
package com.talronor.clm.mobile.enterprise.omv

import androidx.fragment.app.Fragment
import com.talronor.clm.mobile.enterprise.omv.profile.OmvProfileContract
import com.talronor.clm.mobile.enterprise.omv.profile.presentation.OmvProfilePresenter
import com.talronor.clm.mobileapp.core.Architecture
import com.talronor.clm.mobileapp.core.domain.analytics.ClmAnalytics
import com.github.salomonbrys.kodein.bindings.BindingKodein
import com.github.salomonbrys.kodein.instance
import com.github.salomonbrys.kodein.with

internal object OmvProfilePresenterBinding : Function2<BindingKodein, Pair<OmvProfileContract.OmvProfileView, Fragment>, OmvProfilePresenter> {
    /**
     * Analytics is the instance bound under the tag "google". The view is passed with the declared
     * type Architecture.CustomView, so those two event lookups must be bound as factories taking a
     * CustomView.
     */
    override fun invoke(bindingKodein: BindingKodein, dep: Pair<OmvProfileContract.OmvProfileView, Fragment>): OmvProfilePresenter =
        OmvProfilePresenter(
            bindingKodein.instance<Architecture.Navigator<Architecture.Navigator.NavigationScreen>>(),
            dep.first,
            bindingKodein.with(dep.second).instance<OmvProfileContract.OmvProfileViewModel>(),
            bindingKodein.instance<Architecture.Router>(),
            bindingKodein.instance<ClmAnalytics>("google"),
            bindingKodein.instance<Architecture.CLMCallbacksHandler>(),
            bindingKodein.with<Architecture.CustomView>(dep.first).instance<Architecture.UiEventHandler>(),
            bindingKodein.with<Architecture.CustomView>(dep.first).instance<Architecture.UiEventResolver>()
        )

}
