/*
 * Creates a fresh TransactionModelHandler each time it is invoked; the container argument is not
 * used.
 */
package com.talronor.clm.mobileapp.transaction

import com.talronor.clm.mobileapp.transaction.data.model.TransactionModelHandler
import com.github.salomonbrys.kodein.bindings.NoArgBindingKodein

internal object TransactionModelHandlerProvider : (NoArgBindingKodein) -> TransactionModelHandler {
    override fun invoke(provider: NoArgBindingKodein) = TransactionModelHandler()
}
