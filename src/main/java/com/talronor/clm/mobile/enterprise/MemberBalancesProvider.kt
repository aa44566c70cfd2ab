/*
 * Kodein provider that resolves the use case through UseCaseTypeRef, with no tag, on each call and
 * turns its balance stream into member balances.
 */
package com.talronor.clm.mobile.enterprise

import com.talronor.clm.mobileapp.balance.data.model.Balance
import com.talronor.clm.mobileapp.member.MemberContract
import com.github.salomonbrys.kodein.bindings.NoArgBindingKodein
import io.reactivex.Observable
import kotlin.jvm.functions.Function1

internal object MemberBalancesProvider : Function1<NoArgBindingKodein, Observable<List<MemberContract.MemberBalance>>> {
    override fun invoke(provider: NoArgBindingKodein): Observable<List<MemberContract.MemberBalance>> =
        provider.kodein.Instance(UseCaseTypeRef(), null).getBalances().map(::toMemberBalances)

    /**
     * One MemberBalance is made per Balance, in the same order, from point type, point type name
     * and points; an empty list stays empty.
     */
    private fun toMemberBalances(balances: List<Balance>): List<MemberContract.MemberBalance> = balances.map {
        MemberContract.MemberBalance(
            it.pointType,
            it.pointTypeName,
            it.points
        )
    }
}
