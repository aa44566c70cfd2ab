/*
 * Captures an RxJava Single that emits a list of PartnerOffer values.
 */
package com.talronor.clm.mobileapp.offer

import com.github.salomonbrys.kodein.TypeReference
import io.reactivex.Single

class PartnerOffersSingleTypeRef : TypeReference<Single<List<out OfferContract.PartnerOffer>>>()
