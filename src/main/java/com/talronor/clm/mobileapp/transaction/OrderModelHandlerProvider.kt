/*
 * Builds a new OrderModelHandler each time it is invoked, needing nothing from the container.
 */
package com.talronor.clm.mobileapp.transaction

import com.talronor.clm.mobileapp.transaction.data.model.OrderModelHandler
import com.github.salomonbrys.kodein.bindings.NoArgBindingKodein

internal object OrderModelHandlerProvider : (NoArgBindingKodein) -> OrderModelHandler {
    /**
     * The provider argument is not used.
     */
    override fun invoke(provider: NoArgBindingKodein) = OrderModelHandler()
}
