/*
 * Kodein type token capturing UserContract.UserUseCase for type-keyed bindings and lookups.
 */
package com.talronor.clm.mobile.enterprise

import com.talronor.clm.mobileapp.core.domain.user.UserContract
import com.github.salomonbrys.kodein.TypeReference

class LogoutUserUseCaseTypeRef : TypeReference<UserContract.UserUseCase>()
