/*
 * Supplies the coupon view model to the Kodein factory binding that takes a fragment.
 */
package com.talronor.clm.mobile.enterprise.omv

import androidx.fragment.app.Fragment
import com.talronor.clm.mobile.enterprise.omv.coupon.presentation.OmvCouponViewModel
import com.talronor.clm.mobileapp.core.util.viewModelOf
import com.github.salomonbrys.kodein.bindings.BindingKodein

class OmvCouponViewModelFactory : (BindingKodein, Fragment) -> OmvCouponViewModel {

    override fun invoke(factory: BindingKodein, fragment: Fragment): OmvCouponViewModel {
        // Asks the hosting activity rather than the fragment; requireActivity throws
        // IllegalStateException when the fragment is not attached.
        return fragment.requireActivity().viewModelOf(OmvCouponViewModel::class.java)
    }
}
