/*
 * Type key for UserContract.UserUseCase, resolved without a Context by OmvOfferUseCaseFactory.
 */
package com.talronor.clm.mobile.enterprise.omv

import com.talronor.clm.mobileapp.core.domain.user.UserContract
import com.github.salomonbrys.kodein.TypeReference

class OmvOfferUseCaseFactoryUserUseCaseType : TypeReference<UserContract.UserUseCase>()
