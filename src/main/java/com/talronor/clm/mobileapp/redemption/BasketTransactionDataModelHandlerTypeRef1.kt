/*
 * Keeps ModelHandler<BasketTransactionData> readable at runtime, so Kodein can tell this handler
 * apart from ModelHandler types with other arguments.
 */
package com.talronor.clm.mobileapp.redemption

import com.talronor.clm.mobileapp.core.data.model.ModelHandler
import com.talronor.clm.mobileapp.redemption.basket.data.BasketTransactionData
import com.github.salomonbrys.kodein.TypeReference

class BasketTransactionDataModelHandlerTypeRef1 : TypeReference<ModelHandler<BasketTransactionData>>()
