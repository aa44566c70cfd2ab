/*
 * Kodein type token for resolving the user use case binding.
 */
package com.talronor.clm.mobile.enterprise

import com.talronor.clm.mobileapp.core.domain.user.UserContract
import com.github.salomonbrys.kodein.TypeReference

class UserUseCaseType : TypeReference<UserContract.UserUseCase>()
