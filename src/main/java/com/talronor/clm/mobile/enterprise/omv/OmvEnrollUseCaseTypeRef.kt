/*
 * Kodein type token keying OmvEnrollContract.OmvEnrollUseCase, which OmvSocialUseCaseFactory
 * resolves as its fourth argument.
 */
package com.talronor.clm.mobile.enterprise.omv

import com.talronor.clm.mobile.enterprise.omv.enroll.OmvEnrollContract
import com.github.salomonbrys.kodein.TypeReference

class OmvEnrollUseCaseTypeRef: TypeReference<OmvEnrollContract.OmvEnrollUseCase>()
