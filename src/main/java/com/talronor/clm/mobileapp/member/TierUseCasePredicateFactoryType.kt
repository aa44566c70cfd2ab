/*
 * Named TypeReference for the PredicateFactory that TierUseCaseProvider passes last into
 * TierUseCase.
 */
package com.talronor.clm.mobileapp.member

import com.talronor.clm.mobileapp.core.data.repository.filter.PredicateFactory
import com.github.salomonbrys.kodein.TypeReference

class TierUseCasePredicateFactoryType : TypeReference<PredicateFactory>()
