/*
 * Builds an OmvTiersPresenter from a view and fragment pair, mixing plain container lookups with
 * factory lookups keyed by that pair.
 */
package com.talronor.clm.mobile.enterprise.omv

import androidx.fragment.app.Fragment
import com.talronor.clm.mobile.enterprise.omv.tiers.OmvTiersContract
import com.talronor.clm.mobile.enterprise.omv.tiers.presentation.OmvTiersPresenter
import com.talronor.clm.mobileapp.core.Architecture
import com.github.salomonbrys.kodein.bindings.BindingKodein
import com.github.salomonbrys.kodein.instance
import com.github.salomonbrys.kodein.with

internal object OmvTiersPresenterProvider : (BindingKodein, Pair<OmvTiersContract.OmvTiersView, Fragment>) -> OmvTiersPresenter {
  /**
   * The view is passed directly and again, typed as Architecture.CustomView, as a factory
   * argument; the fragment feeds another factory, and one dependency uses the "google" tag.
   */
  override fun invoke(binding: BindingKodein, dependencies: Pair<OmvTiersContract.OmvTiersView, Fragment>): OmvTiersPresenter = OmvTiersPresenter(dependencies.first, binding.kodein.instance(), binding.kodein.instance(), binding.with(dependencies.second).instance(), binding.kodein.instance("google"), binding.with<Architecture.CustomView>(dependencies.first).instance())
}
