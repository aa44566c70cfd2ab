/*
 * Captures ModelHandler<BasketContract.BasketTransactionForScreen>, the same generic type as
 * BasketTransactionForScreenModelHandlerTypeRef1, as a separate Kodein token class.
 */
package com.talronor.clm.mobileapp.redemption

import com.talronor.clm.mobileapp.core.data.model.ModelHandler
import com.talronor.clm.mobileapp.redemption.basket.BasketContract
import com.github.salomonbrys.kodein.TypeReference

class BasketTransactionForScreenModelHandlerTypeRef2 : TypeReference<ModelHandler<BasketContract.BasketTransactionForScreen>>()
