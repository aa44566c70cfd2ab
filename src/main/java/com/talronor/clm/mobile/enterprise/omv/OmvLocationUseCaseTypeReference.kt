/*
 * Kodein type token for OmvLocationUseCase; an instance carries only the captured type, no other
 * state.
 */
package com.talronor.clm.mobile.enterprise.omv

import com.talronor.clm.mobile.enterprise.omv.location.domain.OmvLocationUseCase
import com.github.salomonbrys.kodein.TypeReference

class OmvLocationUseCaseTypeReference : TypeReference<OmvLocationUseCase>() {
}
