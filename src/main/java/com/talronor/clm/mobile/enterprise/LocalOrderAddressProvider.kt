/*
 * Builds an order address from the customer details stored in the local repository, turning every
 * missing value into an empty string or 0L so that an address is always returned.
 */
package com.talronor.clm.mobile.enterprise

import com.talronor.clm.mobileapp.core.Architecture
import com.talronor.clm.mobileapp.member.data.model.realm.CustomerDetailsImpl
import com.talronor.clm.mobileapp.redemption.basket.data.OrderAddressImpl
import com.github.salomonbrys.kodein.bindings.NoArgBindingKodein
import com.github.salomonbrys.kodein.instance

/**
 * Provides the locally stored customer address for order products. Returns address model
 */
internal object LocalOrderAddressProvider : (NoArgBindingKodein) -> OrderAddressImpl {
    override fun invoke(provider: NoArgBindingKodein): OrderAddressImpl {
        // The lookup may return null, and then every field below takes its default.
        val customerData = provider.kodein.instance<Architecture.LocalRepository>().get(CustomerDetailsImpl::class.java)
        val customerAddress = customerData?.address
        // The last name is prefixed with a space only when present: "Ann" + "Lee" gives "Ann Lee",
        // "Ann" alone gives "Ann", "Lee" alone gives " Lee", and neither gives "".
        val customerName = "${customerData?.firstName ?: ""}${customerData?.lastName?.let {" $it"} ?: ""}"
        // With no stored address, the name can still be filled while every address field is "" and
        // the id is 0L.
        return OrderAddressImpl(
                name = customerName,
                country = customerAddress?.country ?: "",
                region = customerAddress?.region ?: "",
                city = customerAddress?.city ?: "",
                street = customerAddress?.street ?: "",
                house = customerAddress?.house ?: "",
                postalCode = customerAddress?.postalCode ?: "",
                email = customerAddress?.email ?: "",
                id = customerAddress?.id ?: 0L
        )
    }
}
