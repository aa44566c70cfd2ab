package com.talronor.clm.mobile.enterprise.omv

import com.talronor.clm.mobileapp.core.ApplicationContract
import com.github.salomonbrys.kodein.TypeReference

/**
 * Kodein token for ApplicationContract.ApplicationState, the third constructor argument of
 * OmvWalletUseCase.
 */
class OmvWalletUseCaseApplicationStateRef : TypeReference<ApplicationContract.ApplicationState>()
