/*
 * Kodein type token for OmvCardUseCase, built from this subclass's declared supertype argument.
 */
package com.talronor.clm.mobile.enterprise.omv

import com.talronor.clm.mobile.enterprise.omv.card.domain.OmvCardUseCase
import com.github.salomonbrys.kodein.TypeReference

class OmvCardUseCaseTypeReference : TypeReference<OmvCardUseCase>() {
}
