/*
 * Connects the BasketTransactionForScreen interface to its single implementation for Moshi and
 * ModelHandler. JSON is always read into and written from the concrete
 * BasketTransactionForScreenImpl class.
 */
package com.talronor.clm.mobileapp.redemption.basket.data

import com.talronor.clm.mobileapp.core.data.model.ModelHandler
import com.talronor.clm.mobileapp.redemption.basket.BasketContract.BasketTransactionForScreen
import com.talronor.clm.mobileapp.redemption.basket.BasketContract.BasketTransactionForScreenImpl
import com.squareup.moshi.FromJson
import com.squareup.moshi.ToJson

class BasketTransactionHandler : ModelHandler<BasketTransactionForScreen> {

    /**
     * Returns a default-constructed implementation instance for callers that need an empty model.
     */
    override fun instantiate(): BasketTransactionForScreen {
        return BasketTransactionForScreenImpl()
    }

    /**
     * Moshi parses into the implementation, and this adapter only widens the result to the
     * interface type.
     */
    @FromJson
    fun toInterface(
            modelImpl: BasketTransactionForScreenImpl
    ) : BasketTransactionForScreen = modelImpl

    /**
     * Casts rather than converts, so serializing any other implementation of the interface throws
     * ClassCastException.
     */
    @ToJson
    fun toImplementation(modelInterface: BasketTransactionForScreen) : BasketTransactionForScreenImpl {
        return modelInterface as BasketTransactionForScreenImpl
    }

    /**
     * Has one entry, resolving the interface to the implementation class.
     */
    override fun getClassMappings(): Map<Class<*>,Class<*>> {
        return mapOf(
                BasketTransactionForScreen::class.java to BasketTransactionForScreenImpl::class.java,
        )
    }
}
