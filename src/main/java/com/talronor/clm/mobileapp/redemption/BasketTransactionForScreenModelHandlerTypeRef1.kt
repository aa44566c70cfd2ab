/*
 * Keeps ModelHandler<BasketContract.BasketTransactionForScreen> readable at runtime, so Kodein can
 * tell it apart from other ModelHandler types.
 */
package com.talronor.clm.mobileapp.redemption

import com.talronor.clm.mobileapp.core.data.model.ModelHandler
import com.talronor.clm.mobileapp.redemption.basket.BasketContract
import com.github.salomonbrys.kodein.TypeReference

class BasketTransactionForScreenModelHandlerTypeRef1 : TypeReference<ModelHandler<BasketContract.BasketTransactionForScreen>>()
