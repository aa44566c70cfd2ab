/*
 * Kodein type token that keeps OmvTiersContract.OmvTierUseCase available at runtime for binding or
 * lookup.
 */
package com.talronor.clm.mobile.enterprise.omv.home.presentation

import com.talronor.clm.mobile.enterprise.omv.tiers.OmvTiersContract
import com.github.salomonbrys.kodein.TypeReference

internal class OmvTierUseCaseTypeReference : TypeReference<OmvTiersContract.OmvTierUseCase>()
