/*
 * Type token for Architecture.SchedulerApplier, usable as a Kodein binding and lookup key.
 */
package com.talronor.clm.mobile.enterprise.omv

import com.talronor.clm.mobileapp.core.Architecture
import com.github.salomonbrys.kodein.TypeReference

class SchedulerApplierType : TypeReference<Architecture.SchedulerApplier>()
