/*
 * Builds the splash presenter as a Kodein factory from a pair holding the splash view and its
 * fragment. The router and the "google" analytics instance come straight from Kodein, the fragment
 * is the argument for the splash view model factory, and the view is the argument for the UI event
 * handler factory.
 */
package com.talronor.clm.mobile.enterprise.omv

import androidx.fragment.app.Fragment
import com.talronor.clm.mobile.enterprise.omv.splash.OmvSplashContract
import com.talronor.clm.mobile.enterprise.omv.splash.OmvSplashPresenter
import com.talronor.clm.mobileapp.core.Architecture
import com.talronor.clm.mobileapp.core.domain.analytics.ClmAnalytics
import com.github.salomonbrys.kodein.bindings.BindingKodein
import com.github.salomonbrys.kodein.instance
import com.github.salomonbrys.kodein.with

internal object OmvSplashPresenterFactory :
  Function2<BindingKodein, Pair<OmvSplashContract.OmvSplashScreenView, Fragment>, OmvSplashPresenter> {
  override fun invoke(
    bindingKodein: BindingKodein,
    dependency: Pair<OmvSplashContract.OmvSplashScreenView, Fragment>
  ): OmvSplashPresenter =
    OmvSplashPresenter(
      dependency.first,
      bindingKodein.instance<Architecture.Router>(),
      bindingKodein.with(
        dependency.second
      ).instance<OmvSplashContract.OmvSplashViewModel>(),
      bindingKodein.instance<ClmAnalytics>("google"),
      bindingKodein.with<Architecture.CustomView>(
        dependency.first
      ).instance<Architecture.UiEventHandler>()
    )
}
