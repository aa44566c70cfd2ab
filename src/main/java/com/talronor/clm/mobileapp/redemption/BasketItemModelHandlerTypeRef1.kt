/*
 * Subclassing TypeReference keeps ModelHandler<BasketItem> in the class signature, so Kodein can
 * read the full generic type at runtime.
 */
package com.talronor.clm.mobileapp.redemption

import com.talronor.clm.mobileapp.core.data.model.ModelHandler
import com.talronor.clm.mobileapp.redemption.basket.data.BasketItem
import com.github.salomonbrys.kodein.TypeReference

class BasketItemModelHandlerTypeRef1 : TypeReference<ModelHandler<BasketItem>>()
