/*
 * Same Observable of partner location lists as PartnerLocationListObservableTypeRef1, held in a
 * separate class.
 */
package com.talronor.clm.mobile.enterprise

import com.talronor.clm.mobileapp.location.LocationContract
import com.github.salomonbrys.kodein.TypeReference

import io.reactivex.Observable

class PartnerLocationListObservableTypeRef2 : TypeReference<Observable<List<LocationContract.PartnerLocation>>>()
