/*
 * Kodein provider supplying an Observable that emits a single empty MemberBalance list and then
 * completes, so subscribers see no balances.
 */
package com.talronor.clm.mobileapp.member

import com.github.salomonbrys.kodein.bindings.NoArgBindingKodein
import io.reactivex.Observable

internal object EmptyMemberBalancesProvider : (NoArgBindingKodein) -> Observable<List<MemberContract.MemberBalance>> {
    override fun invoke(provider: NoArgBindingKodein): Observable<List<MemberContract.MemberBalance>> = Observable
            .just(emptyList())
}
