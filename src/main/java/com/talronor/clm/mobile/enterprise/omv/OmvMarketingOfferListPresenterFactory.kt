/*
 * Builds a marketing offer list presenter for a Kodein factory binding that receives a view and
 * fragment pair. The view is passed straight through, while every other constructor argument is
 * resolved from the container by type, by tag, or through factory bindings keyed on the fragment
 * or the view.
 */
package com.talronor.clm.mobile.enterprise.omv

import androidx.fragment.app.Fragment
import com.talronor.clm.mobile.enterprise.omv.offers.OmvOfferContract
import com.talronor.clm.mobile.enterprise.omv.offers.presentation.marketing_offers.OmvMarketingOfferListPresenter
import com.talronor.clm.mobileapp.core.Architecture
import com.github.salomonbrys.kodein.bindings.BindingKodein
import com.github.salomonbrys.kodein.instance
import com.github.salomonbrys.kodein.with

internal object OmvMarketingOfferListPresenterFactory : (BindingKodein, Pair<OmvOfferContract.OmvMarketingOfferListView, Fragment>) -> OmvMarketingOfferListPresenter {
    override fun invoke(
        kodein: BindingKodein,
        dependency: Pair<OmvOfferContract.OmvMarketingOfferListView, Fragment>
    ): OmvMarketingOfferListPresenter {
        // Arguments are positional, so their order must match the presenter constructor; each
        // untagged instance() infers its type from the parameter it fills, and
        // with<Architecture.CustomView> makes the lookup match a factory bound on CustomView
        // rather than on the concrete view interface.
        return OmvMarketingOfferListPresenter(
            dependency.first,
            kodein.instance(),
            kodein.instance(),
            kodein.instance(tag = "google"),
            kodein.instance(),
            kodein.with(dependency.second).instance(),
            kodein.with<Architecture.CustomView>(dependency.first).instance()
        )
    }
}
