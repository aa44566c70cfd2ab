/*
 * Binds the customer refresh. The binding resolves the member use case from Kodein and returns the
 * Completable from updateCustomer, called with true.
 */
package com.talronor.clm.mobile.enterprise

import com.talronor.clm.mobileapp.member.MemberContract
import com.github.salomonbrys.kodein.bindings.NoArgBindingKodein
import com.github.salomonbrys.kodein.instance
import io.reactivex.Completable

object UpdateCustomerBinding : Function1<NoArgBindingKodein, Completable> {

    override fun invoke(provider: NoArgBindingKodein): Completable {
        return provider
            .instance<MemberContract.MemberUseCase>()
            .updateCustomer(true)
    }
}
