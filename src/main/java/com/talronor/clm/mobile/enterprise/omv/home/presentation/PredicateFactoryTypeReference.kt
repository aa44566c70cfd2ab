/*
 * Captures PredicateFactory as a Kodein TypeReference so the factory can be bound or looked up.
 */
package com.talronor.clm.mobile.enterprise.omv.home.presentation

import com.talronor.clm.mobileapp.core.data.repository.filter.PredicateFactory
import com.github.salomonbrys.kodein.TypeReference

internal class PredicateFactoryTypeReference : TypeReference<PredicateFactory>()
