/*
 * Captures BasketPromoCodeViewModel as a Kodein TypeReference, with the type read from the generic
 * superclass.
 */
package com.talronor.clm.mobileapp.redemption

import com.talronor.clm.mobileapp.redemption.basket.presentation.promocode.BasketPromoCodeViewModel
import com.github.salomonbrys.kodein.TypeReference

class BasketPromoCodeViewModelTypeRef : TypeReference<BasketPromoCodeViewModel>()
