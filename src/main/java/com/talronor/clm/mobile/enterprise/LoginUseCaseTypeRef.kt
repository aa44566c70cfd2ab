/*
 * Kodein type token for EnrollContract's login use case interface.
 */
package com.talronor.clm.mobile.enterprise

import com.talronor.clm.mobileapp.enrollment.EnrollContract
import com.github.salomonbrys.kodein.TypeReference

class LoginUseCaseTypeRef : TypeReference<EnrollContract.LoginUseCase>()
