/*
 * Named TypeReference for the DataSynchronizationManager that TierUseCaseProvider passes as
 * TierUseCase's fourth argument.
 */
package com.talronor.clm.mobileapp.member

import com.talronor.clm.mobileapp.core.DataSynchronizationContract
import com.github.salomonbrys.kodein.TypeReference

class TierUseCaseSyncManagerType : TypeReference<DataSynchronizationContract.DataSynchronizationManager>()
