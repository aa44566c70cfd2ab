/*
 * Captures the full generic type UserContract.UserUseCase for Kodein type-based lookups.
 */
package com.talronor.clm.mobile.enterprise.omv.home.presentation

import com.talronor.clm.mobileapp.core.domain.user.UserContract
import com.github.salomonbrys.kodein.TypeReference

class UserUseCaseTypeReference: TypeReference<UserContract.UserUseCase>()
