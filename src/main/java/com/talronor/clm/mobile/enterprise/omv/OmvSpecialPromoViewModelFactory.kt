/*
 * Supplies the special promo view model to the Kodein binding that takes a fragment.
 */
package com.talronor.clm.mobile.enterprise.omv

import androidx.fragment.app.Fragment
import com.talronor.clm.mobile.enterprise.omv.coupon.presentation.special_promo.OmvSpecialPromoViewModel
import com.talronor.clm.mobileapp.core.util.viewModelOf
import com.github.salomonbrys.kodein.bindings.BindingKodein

class OmvSpecialPromoViewModelFactory : (BindingKodein, Fragment) -> OmvSpecialPromoViewModel {

    override fun invoke(factory: BindingKodein, fragment: Fragment): OmvSpecialPromoViewModel {
        // Asks the fragment itself, whereas OmvCouponViewModelFactory asks the hosting activity.
        return fragment.viewModelOf(OmvSpecialPromoViewModel::class.java)
    }
}
