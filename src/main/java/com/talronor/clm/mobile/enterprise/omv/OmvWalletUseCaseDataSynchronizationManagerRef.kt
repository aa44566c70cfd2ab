package com.talronor.clm.mobile.enterprise.omv

import com.talronor.clm.mobileapp.core.DataSynchronizationContract
import com.github.salomonbrys.kodein.TypeReference

/**
 * Kodein token for the DataSynchronizationManager, which is passed last to the OmvWalletUseCase
 * constructor.
 */
class OmvWalletUseCaseDataSynchronizationManagerRef : TypeReference<DataSynchronizationContract.DataSynchronizationManager>()
