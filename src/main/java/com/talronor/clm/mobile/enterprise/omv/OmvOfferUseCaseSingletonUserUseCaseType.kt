/*
 * Type key for UserContract.UserUseCase, resolved without an argument by OmvOfferUseCaseSingleton.
 */
package com.talronor.clm.mobile.enterprise.omv

import com.talronor.clm.mobileapp.core.domain.user.UserContract
import com.github.salomonbrys.kodein.TypeReference

class OmvOfferUseCaseSingletonUserUseCaseType : TypeReference<UserContract.UserUseCase>()
