/*
 * Turns the address repository's selected-address stream into OrderAddress values. Empty optionals
 * are filtered out before mapping, so toOrderAddress only receives a present value from invoke and
 * its null branch is not reached there.
 */
package com.talronor.clm.mobile.enterprise.omv

import com.talronor.clm.mobileapp.core.data.model.Address
import com.talronor.clm.mobileapp.core.util.ClmOptional
import com.talronor.clm.mobileapp.redemption.basket.data.OrderAddress
import com.talronor.clm.mobileapp.redemption.basket.data.OrderAddressImpl
import com.github.salomonbrys.kodein.KodeinAwareBase
import com.github.salomonbrys.kodein.bindings.NoArgBindingKodein
import io.reactivex.Observable

/**
 * Emits the selected address as an OrderAddress, once one is selected (an Observable carries no
 * null). Each repository emission is converted on its own.
 */
internal object OrderAddressBinding : (NoArgBindingKodein) -> Observable<OrderAddress?> {
    override fun invoke(provider: NoArgBindingKodein): Observable<OrderAddress?> {
        return (provider as KodeinAwareBase).kodein.Instance(AddressRepositoryTypeReference(), null)
            .observeSelectedAddress()
            .filter { it.value != null }
            .map { it.toOrderAddress() }
    }

    /**
     * Copies each Address field into an OrderAddressImpl. Any null string becomes "" and a null id
     * becomes 0, e.g. an address without a region gets region = "".
     */
    private fun ClmOptional<*>.toOrderAddress(): OrderAddress? {
        // Throws ClassCastException if the optional holds something other than an Address.
        val address = this.value as Address?
        return if (this.value != null) OrderAddressImpl(
            name = address?.name ?: "",
            country = address?.country ?: "",
            region = address?.region ?: "",
            city = address?.city ?: "",
            street = address?.street ?: "",
            house = address?.house ?: "",
            postalCode = address?.postalCode ?: "",
            email = address?.email ?: "",
            id = address?.id ?: 0
        )
        else null
    }
}
