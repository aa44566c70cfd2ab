/*
 * A Kodein lookup key that carries BasketCheckoutViewModel's exact type for binding and retrieval.
 */
package com.talronor.clm.mobileapp.redemption

import com.talronor.clm.mobileapp.redemption.basket.presentation.BasketCheckoutViewModel
import com.github.salomonbrys.kodein.TypeReference

class BasketCheckoutViewModelTypeRef : TypeReference<BasketCheckoutViewModel>() {}
