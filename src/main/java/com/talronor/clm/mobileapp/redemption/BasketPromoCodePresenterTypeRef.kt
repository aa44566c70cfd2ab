/*
 * Captures BasketPromoCodePresenter as a Kodein TypeReference, with the type read from the generic
 * superclass.
 */
package com.talronor.clm.mobileapp.redemption

import com.talronor.clm.mobileapp.redemption.basket.presentation.promocode.BasketPromoCodePresenter
import com.github.salomonbrys.kodein.TypeReference

class BasketPromoCodePresenterTypeRef : TypeReference<BasketPromoCodePresenter>()
