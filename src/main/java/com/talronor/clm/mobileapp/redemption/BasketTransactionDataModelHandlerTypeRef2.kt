/*
 * Captures ModelHandler<BasketTransactionData>, the same generic type as
 * BasketTransactionDataModelHandlerTypeRef1, as a separate Kodein token class.
 */
package com.talronor.clm.mobileapp.redemption

import com.talronor.clm.mobileapp.core.data.model.ModelHandler
import com.talronor.clm.mobileapp.redemption.basket.data.BasketTransactionData
import com.github.salomonbrys.kodein.TypeReference

class BasketTransactionDataModelHandlerTypeRef2 : TypeReference<ModelHandler<BasketTransactionData>>()
