package com.talronor.clm.mobile.enterprise.omv

import com.talronor.clm.mobileapp.core.Architecture
import com.github.salomonbrys.kodein.TypeReference

/**
 * Type token for SchedulerApplier so Kodein can match bindings by type.
 */
class SchedulerApplierTypeRef: TypeReference<Architecture.SchedulerApplier>()
