/*
 * Creates the marketing offer details view model for a fragment, seeding it with the fragment's
 * serializable OBJECT_ID argument.
 */
package com.talronor.clm.mobile.enterprise.omv

import androidx.fragment.app.Fragment
import com.talronor.clm.mobile.enterprise.omv.offers.OmvOfferContract
import com.talronor.clm.mobile.enterprise.omv.offers.presentation.marketing_offers.details.OmvMarketingOfferDetailsViewModel
import com.talronor.clm.mobileapp.core.presentation.BaseFragment
import com.talronor.clm.mobileapp.core.util.viewModelOf
import com.github.salomonbrys.kodein.bindings.BindingKodein

internal object OmvMarketingOfferDetailsViewModelFactory : (BindingKodein, Fragment) -> OmvMarketingOfferDetailsViewModel {
    override fun invoke(bindingKodein: BindingKodein, params: Fragment): OmvMarketingOfferDetailsViewModel {
        // A fragment with no arguments bundle, or one without an OBJECT_ID entry, still gets a
        // default OmvOfferDetailsArguments instead of null.
        val args = params.arguments?.getSerializable(BaseFragment.OBJECT_ID) ?: OmvOfferContract.OmvOfferDetailsArguments("", false)

        // The fragment itself goes to viewModelOf here, while OmvOfferViewModelFactory passes the
        // host activity.
        return viewModelOf(params, OmvMarketingOfferDetailsViewModel::class.java, args)
    }
}
