/*
 * Named TypeReference for the ApplicationState that TierUseCaseProvider passes as TierUseCase's
 * second argument.
 */
package com.talronor.clm.mobileapp.member

import com.talronor.clm.mobileapp.core.ApplicationContract
import com.github.salomonbrys.kodein.TypeReference

class TierUseCaseApplicationStateType : TypeReference<ApplicationContract.ApplicationState>()
