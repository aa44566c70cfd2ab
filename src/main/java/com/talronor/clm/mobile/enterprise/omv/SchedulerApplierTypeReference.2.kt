package com.talronor.clm.mobile.enterprise.omv

import com.talronor.clm.mobileapp.core.Architecture
import com.github.salomonbrys.kodein.TypeReference

/**
 * Captures Architecture.SchedulerApplier as a runtime type token for container lookups.
 */
class SchedulerApplierTypeReference : TypeReference<Architecture.SchedulerApplier>() {}
