package com.talronor.clm.mobile.enterprise

import com.talronor.clm.mobileapp.member.AddressContract
import com.talronor.clm.mobileapp.redemption.basket.data.OrderAddress
import com.talronor.clm.mobileapp.redemption.basket.data.OrderAddressImpl
import com.github.salomonbrys.kodein.Instance
import com.github.salomonbrys.kodein.bindings.NoArgBindingKodein
import com.github.salomonbrys.kodein.instance
import io.reactivex.Observable

/**
 * Provides the selected invoice address for order products. Returns address model
 */
internal object InvoiceOrderAddressProvider : (NoArgBindingKodein) -> Observable<OrderAddress?> {
    /**
     * Each emission maps the selected invoice address to an order address.
     */
    override fun invoke(provider: NoArgBindingKodein): Observable<OrderAddress?> {
        return provider.kodein.instance<AddressContract.AddressRepository>().observeSelectedInvoiceAddress()
                // No address selected emits nothing (an Observable can't emit null)
                .filter { it.value != null }
                .map { value ->
                    value.value?.let {
                        // Fields are copied one-to-one.
                        OrderAddressImpl(
                                name = it.name ?: "",
                                country = it.country ?: "",
                                region = it.region ?: "",
                                city = it.city ?: "",
                                street = it.street ?: "",
                                house = it.house ?: "",
                                postalCode = it.postalCode ?: "",
                                email = it.email ?: "",
                                id = it.id
                        )
                    }
                }
    }
}

/**
 * Provides the selected (delivery) address for order products. Returns address model
 */
object OrderAddressProvider : Function1<NoArgBindingKodein, Observable<OrderAddress?>> {
    override fun invoke(kodein: NoArgBindingKodein): Observable<OrderAddress?> {
        // A null tag resolves the untagged AddressRepository binding.
        return kodein.kodein.Instance(AddressRepositoryTypeRef(), null)
            .observeSelectedAddress()
            // No address selected emits nothing (an Observable can't emit null)
            .filter { it.value != null }
            .map { activeAddress ->
                if (activeAddress.value != null) {
                    // Each missing address field becomes an empty string, and a missing id becomes
                    // 0, so callers never see partial nulls.
                    OrderAddressImpl(
                        activeAddress.value?.name ?: "",
                        activeAddress.value?.country ?: "",
                        activeAddress.value?.region ?: "",
                        activeAddress.value?.city ?: "",
                        activeAddress.value?.street ?: "",
                        activeAddress.value?.house ?: "",
                        activeAddress.value?.postalCode ?: "",
                        activeAddress.value?.email ?: "",
                        activeAddress.value?.id ?: 0L
                    )
                } else {
                    null
                }
            }
    }
}
