package com.talronor.clm.mobile.enterprise.omv

import com.talronor.clm.mobileapp.core.data.repository.filter.PredicateFactory
import com.github.salomonbrys.kodein.TypeReference

/**
 * Kodein token for the PredicateFactory passed to OmvWalletRepository by its provider.
 */
class OmvWalletRepositoryPredicateFactoryRef : TypeReference<PredicateFactory>()
