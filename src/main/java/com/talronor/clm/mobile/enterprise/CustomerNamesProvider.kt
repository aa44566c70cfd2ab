/*
 * Turns the member use case's customer stream into a stream of first-name and last-name pairs,
 * resolving the use case from the Kodein container when invoked.
 */
package com.talronor.clm.mobile.enterprise

import com.talronor.clm.mobileapp.member.MemberContract
import com.github.salomonbrys.kodein.bindings.NoArgBindingKodein
import com.github.salomonbrys.kodein.instance
import io.reactivex.Observable

/**
 * Provides customer names from [MemberContract.MemberUseCase]
 */
internal object CustomerNamesProvider : (NoArgBindingKodein) -> Observable<Pair<String?, String?>> {
    override fun invoke(provider: NoArgBindingKodein): Observable<Pair<String?, String?>> {
        return provider.kodein.instance<MemberContract.MemberUseCase>().getCustomer()
                .map {
                    // it.value may be null, and then a pair of two nulls is still emitted rather
                    // than skipped.
                    val customer = it.value
                    Pair(customer?.firstName, customer?.lastName)
                }
    }
}
