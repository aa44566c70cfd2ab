/*
 * Builds the coupon details view model for a Fragment through viewModelOf, passing the value
 * stored under BaseFragment.OBJECT_ID in the fragment's arguments.
 */
package com.talronor.clm.mobile.enterprise.omv

import androidx.fragment.app.Fragment
import com.talronor.clm.mobile.enterprise.omv.coupon.presentation.details.OmvCouponDetailsViewModel
import com.talronor.clm.mobileapp.core.presentation.BaseFragment
import com.talronor.clm.mobileapp.core.util.viewModelOf
import com.github.salomonbrys.kodein.bindings.BindingKodein

internal object OmvCouponDetailsViewModelFactory : (BindingKodein, Fragment) -> OmvCouponDetailsViewModel {

    override fun invoke(
        kodein: BindingKodein,
        fragment: Fragment
    ) = fragment.viewModelOf(
            OmvCouponDetailsViewModel::class.java,
            fragment.arguments?.getSerializable(BaseFragment.OBJECT_ID) ?: ""
    )
}
