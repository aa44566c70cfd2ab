/*
 * Keeps OmvCardContract.OmvCardUseCase as a runtime type so Kodein can bind or retrieve it.
 */
package com.talronor.clm.mobile.enterprise.omv.home.presentation

import com.talronor.clm.mobile.enterprise.omv.card.OmvCardContract
import com.github.salomonbrys.kodein.TypeReference

internal class OmvCardUseCaseTypeReference : TypeReference<OmvCardContract.OmvCardUseCase>()
