/*
 * Keeps ModelHandler's Order argument at runtime, so Kodein can tell this type apart from the
 * ModelHandler of Transaction.
 */
package com.talronor.clm.mobileapp.transaction

import com.talronor.clm.mobileapp.core.data.model.ModelHandler
import com.talronor.clm.mobileapp.transaction.data.model.Order
import com.github.salomonbrys.kodein.TypeReference

class OrderModelHandlerTypeRef1 : TypeReference<ModelHandler<Order>>()
