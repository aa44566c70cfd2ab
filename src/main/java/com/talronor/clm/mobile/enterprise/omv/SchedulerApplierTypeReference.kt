/*
 * Captures Architecture.SchedulerApplier as a Kodein TypeReference, keeping its type available at
 * runtime.
 */
package com.talronor.clm.mobile.enterprise.omv

import com.talronor.clm.mobileapp.core.Architecture
import com.github.salomonbrys.kodein.TypeReference

class SchedulerApplierTypeReference : TypeReference<Architecture.SchedulerApplier>()
