/*
 * Kodein type token naming OmvStampUseCase through this subclass's fixed supertype argument.
 */
package com.talronor.clm.mobile.enterprise.omv

import com.talronor.clm.mobile.enterprise.omv.stamps.domain.OmvStampUseCase
import com.github.salomonbrys.kodein.TypeReference

class OmvStampUseCaseTypeReference : TypeReference<OmvStampUseCase>() {
}
