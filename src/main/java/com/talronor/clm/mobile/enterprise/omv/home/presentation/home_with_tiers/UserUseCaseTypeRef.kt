/*
 * Subclassing TypeReference keeps the generic UserContract.UserUseCase type available to Kodein at
 * runtime.
 */
package com.talronor.clm.mobile.enterprise.omv.home.presentation.home_with_tiers

import com.talronor.clm.mobileapp.core.domain.user.UserContract
import com.github.salomonbrys.kodein.TypeReference

class UserUseCaseTypeRef : TypeReference<UserContract.UserUseCase>()
