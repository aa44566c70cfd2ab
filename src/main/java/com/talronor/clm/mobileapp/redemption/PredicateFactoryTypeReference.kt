/*
 * Kodein type token for PredicateFactory. Subclassing TypeReference keeps the type argument
 * readable at runtime.
 */
package com.talronor.clm.mobileapp.redemption

import com.talronor.clm.mobileapp.core.data.repository.filter.PredicateFactory
import com.github.salomonbrys.kodein.TypeReference

class PredicateFactoryTypeReference : TypeReference<PredicateFactory>()
