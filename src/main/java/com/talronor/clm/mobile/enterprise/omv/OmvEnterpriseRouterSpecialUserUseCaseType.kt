package com.talronor.clm.mobile.enterprise.omv

import com.talronor.clm.mobileapp.core.domain.user.UserContract
import com.github.salomonbrys.kodein.TypeReference

/**
 * Holds UserContract.UserUseCase as the fixed generic argument of a Kodein TypeReference subclass.
 */
class OmvEnterpriseRouterSpecialUserUseCaseType : TypeReference<UserContract.UserUseCase>()
