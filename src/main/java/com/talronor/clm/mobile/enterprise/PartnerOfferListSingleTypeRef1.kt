/*
 * Kodein token for a Single of partner offer lists; TypeRef2 matches it.
 */
package com.talronor.clm.mobile.enterprise

import com.talronor.clm.mobileapp.offer.OfferContract
import com.github.salomonbrys.kodein.TypeReference

import io.reactivex.Single

class PartnerOfferListSingleTypeRef1 : TypeReference<Single<List<OfferContract.PartnerOffer>>>()
