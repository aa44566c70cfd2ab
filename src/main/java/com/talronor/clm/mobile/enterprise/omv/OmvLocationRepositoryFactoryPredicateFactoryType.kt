/*
 * Carries the PredicateFactory type for the untagged, argument-free lookup in
 * OmvLocationRepositoryFactory.
 */
package com.talronor.clm.mobile.enterprise.omv

import com.talronor.clm.mobileapp.core.data.repository.filter.PredicateFactory
import com.github.salomonbrys.kodein.TypeReference

internal class OmvLocationRepositoryFactoryPredicateFactoryType :
    TypeReference<PredicateFactory>()
