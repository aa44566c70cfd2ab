/*
 * Kodein token for an Observable of member balance lists, the type MemberBalancesProvider returns.
 */
package com.talronor.clm.mobile.enterprise

import com.talronor.clm.mobileapp.member.MemberContract
import com.github.salomonbrys.kodein.TypeReference

import io.reactivex.Observable

class MemberBalanceListObservableTypeRef1 : TypeReference<Observable<List<MemberContract.MemberBalance>>>()
