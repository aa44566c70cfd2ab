/*
 * Kodein factory that gets a fragment-scoped BasketPromoCodeViewModel, seeded with the id passed
 * in the fragment's arguments.
 */
package com.talronor.clm.mobileapp.redemption

import androidx.fragment.app.Fragment
import com.talronor.clm.mobileapp.core.presentation.BaseFragment
import com.talronor.clm.mobileapp.core.util.viewModelOf
import com.talronor.clm.mobileapp.redemption.basket.presentation.promocode.BasketPromoCodeViewModel
import com.github.salomonbrys.kodein.bindings.BindingKodein

internal object BasketPromoCodeViewModelProvider :
    Function2<BindingKodein, Fragment, BasketPromoCodeViewModel> {
    override fun invoke(bindingKodein: BindingKodein, fragment: Fragment): BasketPromoCodeViewModel {
        // Missing arguments or a missing OBJECT_ID key both give an empty id instead of null, so
        // viewModelOf always receives a String.
        val promoId = fragment.arguments?.getString(BaseFragment.OBJECT_ID).orEmpty()
        return viewModelOf(
            fragment,
            BasketPromoCodeViewModel::class.java,
            promoId
        )
    }
}
