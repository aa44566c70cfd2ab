package com.talronor.clm.mobile.enterprise.omv

import androidx.fragment.app.Fragment
import com.talronor.clm.mobile.enterprise.omv.offers.presentation.marketing_offers.OmvMarketingOfferViewModel
import com.talronor.clm.mobileapp.core.util.viewModelOf
import com.github.salomonbrys.kodein.bindings.BindingKodein

/**
 * The Kodein container is never used here. The instance comes from viewModelOf on the chosen
 * owner.
 */
internal object OmvMarketingOfferViewModelFactory : (BindingKodein, Fragment) -> OmvMarketingOfferViewModel {
    /**
     * Returns the shared parent instance whenever a parent fragment exists.
     */
    override fun invoke(kodein: BindingKodein, fragment: Fragment): OmvMarketingOfferViewModel {
        // Scoped to the parent fragment when there is one, so nested fragments share it
        return (fragment.parentFragment ?: fragment).viewModelOf(OmvMarketingOfferViewModel::class.java)
    }
}
