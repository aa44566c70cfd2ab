/*
 * Kodein type token for ModelHandler<Order>; the subclass keeps the Order argument available at
 * runtime.
 */
package com.talronor.clm.mobileapp.transaction

import com.talronor.clm.mobileapp.core.data.model.ModelHandler
import com.talronor.clm.mobileapp.transaction.data.model.Order
import com.github.salomonbrys.kodein.TypeReference

class OrderModelHandlerTypeRef2: TypeReference<ModelHandler<Order>>()
