/*
 * Context argument key for the factory's offer-repository lookup.
 */
package com.talronor.clm.mobile.enterprise.omv

import android.content.Context
import com.github.salomonbrys.kodein.TypeReference

class OmvOfferUseCaseFactoryOfferRepositoryContextType : TypeReference<Context>()
