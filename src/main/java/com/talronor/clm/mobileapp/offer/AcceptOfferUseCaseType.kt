/*
 * Type token used to look up the offer details use case in the container.
 */
package com.talronor.clm.mobileapp.offer

import com.github.salomonbrys.kodein.TypeReference

class AcceptOfferUseCaseType : TypeReference<OfferContract.OfferDetailsUseCase>() {}
