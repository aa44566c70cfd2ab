/*
 * Type key for PredicateFactory, looked up without a Context in OmvOfferUseCaseFactory.
 */
package com.talronor.clm.mobile.enterprise.omv

import com.talronor.clm.mobileapp.core.data.repository.filter.PredicateFactory
import com.github.salomonbrys.kodein.TypeReference

class OmvOfferUseCaseFactoryPredicateFactoryType : TypeReference<PredicateFactory>()
