package com.talronor.clm.mobile.enterprise.omv

import com.talronor.clm.mobileapp.core.Architecture
import com.github.salomonbrys.kodein.TypeReference

/**
 * Kodein token for the Architecture.SchedulerApplier handed to OmvWalletUseCase.
 */
class OmvWalletUseCaseSchedulerApplierRef : TypeReference<Architecture.SchedulerApplier>()
