package com.talronor.clm.mobile.enterprise

import com.talronor.clm.mobileapp.member.AddressContract
import com.talronor.clm.mobileapp.redemption.basket.data.OrderAddress
import com.talronor.clm.mobileapp.redemption.basket.data.OrderAddressImpl
import com.github.salomonbrys.kodein.bindings.NoArgBindingKodein
import com.github.salomonbrys.kodein.instance
import io.reactivex.Observable

/**
 * Provides the selected invoice address for order products. Returns address model
 */
internal object OrderAddressProvider : (NoArgBindingKodein) -> Observable<OrderAddress?> {
    /**
     * Each emission maps the selected invoice address to an order address, or to null when none is
     * selected.
     */
    override fun invoke(provider: NoArgBindingKodein): Observable<OrderAddress?> {
        return provider.kodein.instance<AddressContract.AddressRepository>().observeSelectedInvoiceAddress()
                .map { value ->
                    value.value?.let {
                        // Null is emitted rather than filtered out, so subscribers can clear a
                        // previously shown address. Fields are copied one-to-one.
                        OrderAddressImpl(
                                name = it.name,
                                country = it.country,
                                region = it.region,
                                city = it.city,
                                street = it.street,
                                house = it.house,
                                postalCode = it.postalCode,
                                email = it.email,
                                id = it.id
                        )
                    }
                }
    }
}
