/*
 * Kodein factory that builds a BasketPromoCodePresenter from a promo-code view and its fragment.
 * The fragment is the argument for one dependency and the view is the CustomView argument for
 * another. Two more dependencies come from the container without an argument.
 */
package com.talronor.clm.mobileapp.redemption

import androidx.fragment.app.Fragment
import com.talronor.clm.mobileapp.core.Architecture
import com.talronor.clm.mobileapp.redemption.basket.BasketContract
import com.talronor.clm.mobileapp.redemption.basket.presentation.promocode.BasketPromoCodePresenter
import com.github.salomonbrys.kodein.bindings.BindingKodein
import com.github.salomonbrys.kodein.instance
import com.github.salomonbrys.kodein.with

internal object BasketPromoCodePresenterProvider :
    Function2<BindingKodein, Pair<BasketContract.BasketPromoCodeView, Fragment>, BasketPromoCodePresenter> {
    override fun invoke(
        bindingKodein: BindingKodein,
        dependency: Pair<BasketContract.BasketPromoCodeView, Fragment>
    ): BasketPromoCodePresenter =
        BasketPromoCodePresenter(
            dependency.first,
            bindingKodein.with(dependency.second).instance(),
            bindingKodein.instance(),
            bindingKodein.with<Architecture.CustomView>(dependency.first).instance(),
            bindingKodein.instance()
        )
}
