package com.talronor.clm.mobile.enterprise.omv.home.presentation

import com.talronor.clm.mobileapp.core.domain.user.UserContract
import com.github.salomonbrys.kodein.TypeReference

/**
 * Subclassing keeps UserContract.UserUseCase as a runtime type despite generic erasure.
 */
internal class UserUseCaseTypeReference : TypeReference<UserContract.UserUseCase>()
