/*
 * Runtime type token through which Kodein identifies the BasketContract.BasketCheckoutViewModel
 * interface type.
 */
package com.talronor.clm.mobileapp.redemption

import com.talronor.clm.mobileapp.redemption.basket.BasketContract
import com.github.salomonbrys.kodein.TypeReference

class BasketCheckoutPresenterModelType : TypeReference<BasketContract.BasketCheckoutViewModel>()
