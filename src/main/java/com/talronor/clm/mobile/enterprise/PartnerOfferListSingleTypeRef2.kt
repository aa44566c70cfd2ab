/*
 * Same Single of partner offer lists as PartnerOfferListSingleTypeRef1, in another class.
 */
package com.talronor.clm.mobile.enterprise

import com.talronor.clm.mobileapp.offer.OfferContract
import com.github.salomonbrys.kodein.TypeReference

import io.reactivex.Single

class PartnerOfferListSingleTypeRef2 : TypeReference<Single<List<OfferContract.PartnerOffer>>>()
