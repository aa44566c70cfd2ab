/*
 * Supplies the basket checkout view model through a viewModelOf lookup on the fragment passed in.
 */
package com.talronor.clm.mobileapp.redemption

import androidx.fragment.app.Fragment
import com.talronor.clm.mobileapp.core.util.viewModelOf
import com.talronor.clm.mobileapp.redemption.basket.presentation.BasketCheckoutViewModel
import com.github.salomonbrys.kodein.bindings.BindingKodein

internal object BasketCheckoutViewModelFactory : (BindingKodein, Fragment) -> BasketCheckoutViewModel {
    override operator fun invoke(factory: BindingKodein, fragment: Fragment): BasketCheckoutViewModel {
        // Keyed to the fragment itself, unlike the reward and wishlist factories, which go through
        // the hosting activity.
        return fragment.viewModelOf(BasketCheckoutViewModel::class.java)
    }
}
