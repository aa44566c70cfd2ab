/*
 * Produces an OrderAddressImpl from eight empty string arguments followed by SINGLETON_ID.
 */
package com.talronor.clm.mobileapp.redemption

import com.talronor.clm.mobileapp.core.util.SINGLETON_ID
import com.talronor.clm.mobileapp.redemption.basket.data.OrderAddress
import com.talronor.clm.mobileapp.redemption.basket.data.OrderAddressImpl
import com.github.salomonbrys.kodein.bindings.NoArgBindingKodein

internal object OrderAddressProvider : (NoArgBindingKodein) -> OrderAddress {
    override fun invoke(binding: NoArgBindingKodein): OrderAddress {
        // A fresh instance comes out of every invoke. Sharing between callers is decided by the
        // scope of the Kodein binding, not here.
        return OrderAddressImpl(
            "",
            "",
            "",
            "",
            "",
            "",
            "",
            "",
            SINGLETON_ID
        )    }
}
