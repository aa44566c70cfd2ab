/*
 * Type token for BasketContract.BasketConfirmationPresenter, letting Kodein keep its full generic
 * type.
 */
package com.talronor.clm.mobileapp.redemption

import com.talronor.clm.mobileapp.redemption.basket.BasketContract
import com.github.salomonbrys.kodein.TypeReference

val basketConfirmationPresenterToken = object : TypeReference<BasketContract.BasketConfirmationPresenter>() {}
