/*
 * Kodein provider that builds an OrderAddressImpl from the customer details held in the local
 * repository, which it looks up with no tag on each call.
 */
package com.talronor.clm.mobile.enterprise

import com.talronor.clm.mobileapp.core.Architecture
import com.talronor.clm.mobileapp.member.data.model.realm.CustomerDetailsImpl
import com.talronor.clm.mobileapp.redemption.basket.data.OrderAddressImpl
import com.github.salomonbrys.kodein.bindings.NoArgBindingKodein

/**
 * Dependency injections providers for Kodein framework.
 */
private object LocalOrderAddressProvider2 : Function1<NoArgBindingKodein, OrderAddressImpl> {
    override fun invoke(noarg: NoArgBindingKodein): OrderAddressImpl {
        val customerDetails = noarg.kodein.Instance<Architecture.LocalRepository>(
            LocalRepositoryTypeRef(),
            null
        ).get(CustomerDetailsImpl::class.java)
        // A space and the last name are appended only when a last name exists: X plus Y gives "X
        // Y", and X alone gives "X". With no customer details, every text field is empty and the
        // id is 0.
        return OrderAddressImpl(
            (customerDetails?.firstName ?: "") + (customerDetails?.lastName?.let { " $it" } ?: ""),
            customerDetails?.address?.country ?: "",
            customerDetails?.address?.region ?: "",
            customerDetails?.address?.city ?: "",
            customerDetails?.address?.street ?: "",
            customerDetails?.address?.house ?: "",
            customerDetails?.address?.postalCode ?: "",
            customerDetails?.address?.email ?: "",
            customerDetails?.address?.id
                ?: 0.toLong()
        )
    }
}
