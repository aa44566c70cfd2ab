/*
 * Builds the sign-up presenter as a Kodein factory from a pair holding its view and the hosting
 * fragment. The fragment is the argument that selects the walkthrough view model, and the view is
 * the argument for the UI event handler. The router and the analytics instance tagged "google"
 * come straight from Kodein.
 */
package com.talronor.clm.mobile.enterprise.omv

import androidx.fragment.app.Fragment
import com.talronor.clm.mobile.enterprise.omv.walkthrough.OmvSignUpPresenter
import com.talronor.clm.mobile.enterprise.omv.walkthrough.OmvWalkthroughContract
import com.talronor.clm.mobileapp.core.Architecture
import com.talronor.clm.mobileapp.core.domain.analytics.ClmAnalytics
import com.github.salomonbrys.kodein.bindings.BindingKodein
import com.github.salomonbrys.kodein.instance
import com.github.salomonbrys.kodein.with

internal object OmvSignUpPresenterFactory :
  Function2<BindingKodein, Pair<OmvWalkthroughContract.OmvSignUpView, Fragment>, OmvSignUpPresenter> {
  override fun invoke(
    bindingKodein: BindingKodein,
    dependency: Pair<OmvWalkthroughContract.OmvSignUpView, Fragment>
  ): OmvSignUpPresenter = OmvSignUpPresenter(dependency.first, bindingKodein.with(dependency.second).instance<OmvWalkthroughContract.OmvWalkthroughViewModel>(), bindingKodein.instance<Architecture.Router>(), bindingKodein.instance<ClmAnalytics>(
    "google"),
    bindingKodein.with<Architecture.CustomView>(dependency.first).instance<Architecture.UiEventHandler>()
  )
}
