/*
 * Wraps BasketContract.BasketPromoCodeViewModel in a Kodein TypeReference so the type can serve as
 * a binding key.
 */
package com.talronor.clm.mobileapp.redemption

import com.talronor.clm.mobileapp.redemption.basket.BasketContract
import com.github.salomonbrys.kodein.TypeReference

class BasketPromoCodeViewModelTypeRef1 : TypeReference<BasketContract.BasketPromoCodeViewModel>()
