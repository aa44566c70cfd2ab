/*
 * Builds an OmvTiersListPresenter for a Kodein factory binding that receives the view and its
 * hosting fragment as one pair. The view goes straight to the presenter, the fragment and the view
 * each feed their own factory binding, and two plain container lookups supply the rest.
 */
package com.talronor.clm.mobile.enterprise.omv

import androidx.fragment.app.Fragment

import com.talronor.clm.mobile.enterprise.omv.tiers.OmvTiersContract
import com.talronor.clm.mobile.enterprise.omv.tiers.presentation.OmvTiersListPresenter
import com.talronor.clm.mobileapp.core.Architecture
import com.github.salomonbrys.kodein.instance
import com.github.salomonbrys.kodein.with
import com.github.salomonbrys.kodein.bindings.BindingKodein

internal object OmvTiersListPresenterFactory : (BindingKodein, Pair<OmvTiersContract.OmvTiersListView,
        Fragment>) -> OmvTiersListPresenter {
    /**
     * with<Architecture.CustomView> widens the argument type so a factory declared for CustomView
     * matches. with(dependency.second) picks one taking a Fragment, and the last lookup matches
     * only a binding tagged "google".
     */
    override fun invoke(bindingKodein: BindingKodein,
                        dependency: Pair<OmvTiersContract.OmvTiersListView, Fragment>): OmvTiersListPresenter =
        OmvTiersListPresenter(dependency.first,
                              bindingKodein.kodein.instance(),
                              bindingKodein.with(dependency.second).instance(),
                              bindingKodein.with<Architecture.CustomView>(dependency.first).instance(),
                              bindingKodein.kodein.instance(tag = "google"))

}
