/*
 * Produces an OrderAddressImpl whose eight string arguments are all empty and whose final argument
 * is SINGLETON_ID.
 */
package com.talronor.clm.mobileapp.redemption

import com.talronor.clm.mobileapp.core.util.SINGLETON_ID
import com.talronor.clm.mobileapp.redemption.basket.data.OrderAddress
import com.talronor.clm.mobileapp.redemption.basket.data.OrderAddressImpl
import com.github.salomonbrys.kodein.bindings.NoArgBindingKodein

internal object OrderAddressFallbackProvider : (NoArgBindingKodein) -> OrderAddress {
    override fun invoke(binding: NoArgBindingKodein): OrderAddress {
        // Each call to invoke builds a new object. Whether callers end up sharing it depends on
        // how the binding that uses this provider is scoped.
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
