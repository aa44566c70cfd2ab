/*
 * Kodein type token for looking up the login use case binding.
 */
package com.talronor.clm.mobile.enterprise

import com.talronor.clm.mobileapp.login.LoginContract
import com.github.salomonbrys.kodein.TypeReference

class LoginUseCaseType : TypeReference<LoginContract.LoginUseCase>()
