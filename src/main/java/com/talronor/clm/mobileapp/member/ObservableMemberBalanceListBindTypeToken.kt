/*
 * Captures Observable<List<MemberContract.MemberBalance>>, keeping both nested type arguments at
 * runtime.
 */
package com.talronor.clm.mobileapp.member

import com.github.salomonbrys.kodein.TypeReference
import io.reactivex.Observable

class ObservableMemberBalanceListBindTypeToken: TypeReference<Observable<List<MemberContract.MemberBalance>>>()
