/*
 * Named TypeReference for the SchedulerApplier that TierRepositoryProvider passes as
 * TierRepository's third argument.
 */
package com.talronor.clm.mobileapp.member

import com.talronor.clm.mobileapp.core.Architecture
import com.github.salomonbrys.kodein.TypeReference

class TierRepositorySchedulerApplierType : TypeReference<Architecture.SchedulerApplier>()
