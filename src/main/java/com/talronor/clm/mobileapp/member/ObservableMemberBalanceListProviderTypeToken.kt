/*
 * Same Observable<List<MemberContract.MemberBalance>> type as
 * ObservableMemberBalanceListBindTypeToken, as another subclass.
 */
package com.talronor.clm.mobileapp.member

import com.github.salomonbrys.kodein.TypeReference
import io.reactivex.Observable

class ObservableMemberBalanceListProviderTypeToken: TypeReference<Observable<List<MemberContract.MemberBalance>>>()
