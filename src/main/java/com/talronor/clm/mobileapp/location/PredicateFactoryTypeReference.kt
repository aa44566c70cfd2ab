/*
 * Kodein type token for PredicateFactory, used to name that type in bindings.
 */
package com.talronor.clm.mobileapp.location

import com.talronor.clm.mobileapp.core.data.repository.filter.PredicateFactory
import com.github.salomonbrys.kodein.TypeReference

class PredicateFactoryTypeReference : TypeReference<PredicateFactory>()
