/*
 * Creates a single marketing offer presenter when a Kodein factory binding is invoked with a view
 * and its fragment. Apart from the view itself, each dependency comes from the container by type,
 * by the "google" tag, or from factories keyed on the fragment or on the view.
 */
package com.talronor.clm.mobile.enterprise.omv

import androidx.fragment.app.Fragment
import com.talronor.clm.mobile.enterprise.omv.offers.OmvOfferContract
import com.talronor.clm.mobile.enterprise.omv.offers.presentation.marketing_offers.OmvMarketingOfferPresenter
import com.talronor.clm.mobileapp.core.Architecture
import com.github.salomonbrys.kodein.bindings.BindingKodein
import com.github.salomonbrys.kodein.instance
import com.github.salomonbrys.kodein.with

internal object OmvMarketingOfferPresenterFactory : (BindingKodein, Pair<OmvOfferContract.OmvMarketingOfferView, Fragment>) -> OmvMarketingOfferPresenter {
    override fun invoke(
        kodein: BindingKodein,
        dependency: Pair<OmvOfferContract.OmvMarketingOfferView, Fragment>
    ): OmvMarketingOfferPresenter {
        // Positional arguments must follow the presenter constructor order; untagged instance()
        // calls take their type from the parameter they fill, and the explicit CustomView type
        // argument keys the last lookup on CustomView instead of the concrete view type.
        return OmvMarketingOfferPresenter(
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
