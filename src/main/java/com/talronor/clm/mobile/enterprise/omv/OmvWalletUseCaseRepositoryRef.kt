package com.talronor.clm.mobile.enterprise.omv

import com.talronor.clm.mobile.enterprise.omv.wallet.OmvWalletContract
import com.github.salomonbrys.kodein.TypeReference

/**
 * Kodein token for the OmvWalletContract.OmvWalletRepository that OmvWalletUseCase receives.
 */
class OmvWalletUseCaseRepositoryRef : TypeReference<OmvWalletContract.OmvWalletRepository>()
