package com.talronor.clm.mobile.enterprise

import com.talronor.clm.mobileapp.redemption.basket.data.OrderAddress
import com.talronor.clm.mobileapp.redemption.basket.data.OrderAddressImpl
import com.github.salomonbrys.kodein.Instance
import com.github.salomonbrys.kodein.bindings.NoArgBindingKodein
import io.reactivex.Observable

object OrderAddressProvider : Function1<NoArgBindingKodein, Observable<OrderAddress?>> {
    override fun invoke(kodein: NoArgBindingKodein): Observable<OrderAddress?> {
        // A null tag resolves the untagged AddressRepository binding.
        return kodein.kodein.Instance(AddressRepositoryTypeRef(), null)
            .observeSelectedAddress()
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
                    // When no address is selected, null is emitted instead of an empty address.
                    null
                }
            }
    }
}
