/*
 * Same captured type as MemberBalanceListObservableTypeRef1, an Observable of member balance
 * lists.
 */
package com.talronor.clm.mobile.enterprise

import com.talronor.clm.mobileapp.member.MemberContract
import com.github.salomonbrys.kodein.TypeReference

import io.reactivex.Observable

class MemberBalanceListObservableTypeRef2 : TypeReference<Observable<List<MemberContract.MemberBalance>>>()
