/*
 * Returns the CouponViewModel for a given fragment, obtained through the fragment's viewModelOf
 * extension and handed back after a configuration block.
 */
package com.talronor.clm.mobileapp.offer

import androidx.fragment.app.Fragment
import com.talronor.clm.mobileapp.core.presentation.BaseFragment
import com.talronor.clm.mobileapp.core.presentation.CLMFilterPredicate
import com.talronor.clm.mobileapp.core.util.viewModelOf
import com.talronor.clm.mobileapp.offer.presentation.CouponViewModel
import com.github.salomonbrys.kodein.bindings.BindingKodein

object CouponViewModelFactory: Function2<BindingKodein, Fragment, CouponViewModel> {
    override fun invoke(providers: BindingKodein, fragment: Fragment): CouponViewModel {
        // apply returns the receiver itself, so the caller gets exactly the instance that
        // viewModelOf produced, whatever the block evaluates.
        return fragment.viewModelOf(CouponViewModel::class.java).apply {
            // the filter predicate and adapter type are built but not applied to the model
            CLMFilterPredicate()
            // arguments!! throws a NullPointerException when the fragment has no arguments Bundle,
            // while a Bundle that lacks ARG_ADAPTER yields the default 3.
            fragment.arguments!!.getInt(BaseFragment.ARG_ADAPTER, 3)
        }
    }
}
