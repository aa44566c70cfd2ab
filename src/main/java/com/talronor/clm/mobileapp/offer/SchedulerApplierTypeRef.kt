/*
 * Kodein type token for resolving the Architecture.SchedulerApplier binding.
 */
package com.talronor.clm.mobileapp.offer

import com.talronor.clm.mobileapp.core.Architecture
import com.github.salomonbrys.kodein.TypeReference

class SchedulerApplierTypeRef : TypeReference<Architecture.SchedulerApplier>()
