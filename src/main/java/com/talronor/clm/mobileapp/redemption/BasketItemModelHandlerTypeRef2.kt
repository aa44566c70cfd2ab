/*
 * Captures ModelHandler<BasketItem> as a Kodein type token, the same type that
 * BasketItemModelHandlerTypeRef1 captures.
 */
package com.talronor.clm.mobileapp.redemption

import com.talronor.clm.mobileapp.core.data.model.ModelHandler
import com.talronor.clm.mobileapp.redemption.basket.data.BasketItem
import com.github.salomonbrys.kodein.TypeReference

class BasketItemModelHandlerTypeRef2 : TypeReference<ModelHandler<BasketItem>>()
