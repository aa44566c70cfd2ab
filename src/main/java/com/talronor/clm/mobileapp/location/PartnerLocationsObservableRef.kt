/*
 * Captures Observable<List<PartnerLocation>> with its nested generics as a Kodein type token.
 */
package com.talronor.clm.mobileapp.location

import com.github.salomonbrys.kodein.TypeReference
import io.reactivex.Observable

class PartnerLocationsObservableRef : TypeReference<Observable<List<LocationContract.PartnerLocation>>>()
