/*
 * Preserves OmvStampsContract.OmvStampUseCase through a TypeReference so Kodein can bind or
 * resolve it.
 */
package com.talronor.clm.mobile.enterprise.omv.home.presentation

import com.talronor.clm.mobile.enterprise.omv.stamps.OmvStampsContract
import com.github.salomonbrys.kodein.TypeReference

internal class OmvStampUseCaseTypeReference : TypeReference<OmvStampsContract.OmvStampUseCase>()
