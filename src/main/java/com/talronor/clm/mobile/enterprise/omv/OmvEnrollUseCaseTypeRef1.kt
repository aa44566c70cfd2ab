/*
 * Kodein type token for OmvEnrollUseCase, keying its binding by exact type.
 */
package com.talronor.clm.mobile.enterprise.omv

import com.talronor.clm.mobile.enterprise.omv.enroll.domain.OmvEnrollUseCase
import com.github.salomonbrys.kodein.TypeReference

class OmvEnrollUseCaseTypeRef1 : TypeReference<OmvEnrollUseCase>()
