/*
 * A Kodein lookup key that carries BasketItemHandler's exact type for binding and retrieval.
 */
package com.talronor.clm.mobileapp.redemption

import com.talronor.clm.mobileapp.redemption.basket.data.BasketItemHandler
import com.github.salomonbrys.kodein.TypeReference

class BasketItemHandlerTypeRef : TypeReference<BasketItemHandler>()
