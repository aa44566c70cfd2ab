/*
 * Named TypeReference for the SchedulerApplier that TierUseCase receives as its fifth argument.
 */
package com.talronor.clm.mobileapp.member

import com.talronor.clm.mobileapp.core.Architecture
import com.github.salomonbrys.kodein.TypeReference

class TierUseCaseSchedulerApplierType : TypeReference<Architecture.SchedulerApplier>()
