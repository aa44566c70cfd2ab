/*
 * Type key for OmvOfferContract.OmvOfferRepository, supplying repository in
 * OmvOfferUseCaseSingleton without a Context.
 */
package com.talronor.clm.mobile.enterprise.omv

import com.talronor.clm.mobile.enterprise.omv.offers.OmvOfferContract
import com.github.salomonbrys.kodein.TypeReference

class OmvOfferUseCaseSingletonOfferRepositoryType : 
        TypeReference<OmvOfferContract.OmvOfferRepository>()
