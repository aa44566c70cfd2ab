/*
 * Captures BasketContract.BasketCheckoutPresenter as a Kodein type token for binding and
 * retrieval.
 */
package com.talronor.clm.mobileapp.redemption

import com.talronor.clm.mobileapp.redemption.basket.BasketContract
import com.github.salomonbrys.kodein.TypeReference

val basketCheckoutPresenter = object : TypeReference<BasketContract.BasketCheckoutPresenter>() {}
