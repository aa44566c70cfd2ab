/*
 * Type token for Architecture.SchedulerApplier, which the member-get-member use case factory
 * resolves.
 */
package com.talronor.clm.mobile.enterprise.omv

import com.talronor.clm.mobileapp.core.Architecture
import com.github.salomonbrys.kodein.TypeReference

class SchedulerApplierReference : TypeReference<Architecture.SchedulerApplier>()
