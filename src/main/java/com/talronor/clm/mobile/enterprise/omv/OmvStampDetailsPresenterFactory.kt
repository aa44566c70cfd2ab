/*
 * Builds an OmvStampDetailsPresenter from a Kodein factory binding that takes a Pair of the stamp
 * details view and its Fragment. The view is passed in directly, and it also serves as the
 * argument that picks the UI event handler. The Fragment is the argument that picks the view
 * model. Router, navigator, callbacks handler and the "google"-tagged analytics come from Kodein
 * by type.
 */
package com.talronor.clm.mobile.enterprise.omv

import androidx.fragment.app.Fragment
import com.talronor.clm.mobile.enterprise.omv.stamps.OmvStampsContract
import com.talronor.clm.mobile.enterprise.omv.stamps.presentation.details.OmvStampDetailsPresenter
import com.talronor.clm.mobileapp.core.Architecture
import com.github.salomonbrys.kodein.bindings.BindingKodein
import com.github.salomonbrys.kodein.instance
import com.github.salomonbrys.kodein.with

internal object OmvStampDetailsPresenterFactory: (BindingKodein, Pair<OmvStampsContract.OmvStampDetailsView, Fragment>) -> OmvStampDetailsPresenter {

    /**
     * Each call builds a new presenter. Resolution throws at runtime if any needed binding,
     * including the "google" tag, is absent.
     */
    override fun invoke(kodein: BindingKodein, dependency: Pair<OmvStampsContract.OmvStampDetailsView, Fragment>): OmvStampDetailsPresenter {
        return OmvStampDetailsPresenter(
            view = dependency.first,
            router = kodein.instance(),
            navigator = kodein.instance(),
            analytics = kodein.instance(tag = "google"),
            callbacksHandler = kodein.instance(),
            viewModel = kodein.with<Fragment>(dependency.second).instance<OmvStampsContract.OmvStampDetailsViewModel>(),
            uiEventHandler = kodein.with<Architecture.CustomView>(dependency.first).instance<Architecture.UiEventHandler>()
        )
    }

}
