/*
 * Kodein type token for OmvPartnerUseCase, resolved from the type argument given to TypeReference.
 */
package com.talronor.clm.mobile.enterprise.omv

import com.talronor.clm.mobile.enterprise.omv.partner.domain.OmvPartnerUseCase
import com.github.salomonbrys.kodein.TypeReference

class OmvPartnerUseCaseTypeReference : TypeReference<OmvPartnerUseCase>() {
}
