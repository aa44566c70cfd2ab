/*
 * Runtime type token letting Kodein bind or resolve a PredicateFactory.
 */
package com.talronor.clm.mobileapp.redemption

import com.talronor.clm.mobileapp.core.data.repository.filter.PredicateFactory
import com.github.salomonbrys.kodein.TypeReference

class WishlistUseCasePredicateType : TypeReference<PredicateFactory>()
