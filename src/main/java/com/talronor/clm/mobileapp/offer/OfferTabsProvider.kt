/*
 * Supplies the three offer screen tabs, labelled all, active and special for you, each a fragment
 * inflating R.layout.screen_offer.
 */
package com.talronor.clm.mobileapp.offer

import com.talronor.clm.mobileapp.core.presentation.BaseFragment
import com.talronor.clm.mobileapp.offer.presentation.main.MainOfferScreen
import com.github.salomonbrys.kodein.bindings.NoArgBindingKodein

internal object OfferTabsProvider : (NoArgBindingKodein) -> MainOfferScreen.OfferTabs {
    /**
     * The second newInstance argument is absent for the first tab and is 1 and 2 for the others,
     * and it is the only difference between the three screens.
     */
    override fun invoke(provider: NoArgBindingKodein) = MainOfferScreen.OfferTabs(
        listOf(
            MainOfferScreen.OfferTab(R.string.labels_cma_core_common_all, BaseFragment.newInstance(R.layout.screen_offer)),
            MainOfferScreen.OfferTab(R.string.labels_cma_core_common_active, BaseFragment.newInstance(R.layout.screen_offer, 1)),
            MainOfferScreen.OfferTab(R.string.labels_cma_offers_specialForYou, BaseFragment.newInstance(R.layout.screen_offer, 2))
        )
    )
}
