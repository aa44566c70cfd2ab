/*
 * A Kodein lookup key that carries BasketCheckoutPresenter's exact type for binding and retrieval.
 */
package com.talronor.clm.mobileapp.redemption

import com.talronor.clm.mobileapp.redemption.basket.presentation.BasketCheckoutPresenter
import com.github.salomonbrys.kodein.TypeReference

class BasketCheckoutPresenterTypeRef : TypeReference<BasketCheckoutPresenter>() {}
