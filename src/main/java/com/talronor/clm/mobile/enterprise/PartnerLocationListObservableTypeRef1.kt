/*
 * Kodein token for an Observable of partner location lists; PartnerLocationListObservableTypeRef2
 * captures the same type.
 */
package com.talronor.clm.mobile.enterprise

import com.talronor.clm.mobileapp.location.LocationContract
import com.github.salomonbrys.kodein.TypeReference

import io.reactivex.Observable

class PartnerLocationListObservableTypeRef1 : TypeReference<Observable<List<LocationContract.PartnerLocation>>>()
