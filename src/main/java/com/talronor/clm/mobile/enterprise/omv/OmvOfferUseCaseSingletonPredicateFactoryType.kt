/*
 * Type key for PredicateFactory, resolved without an argument by OmvOfferUseCaseSingleton.
 */
package com.talronor.clm.mobile.enterprise.omv

import com.talronor.clm.mobileapp.core.data.repository.filter.PredicateFactory
import com.github.salomonbrys.kodein.TypeReference

class OmvOfferUseCaseSingletonPredicateFactoryType : TypeReference<PredicateFactory>()
