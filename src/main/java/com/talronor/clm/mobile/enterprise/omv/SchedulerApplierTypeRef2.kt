/*
 * Module-internal Kodein type token that keeps Architecture.SchedulerApplier readable at runtime.
 */
package com.talronor.clm.mobile.enterprise.omv

import com.talronor.clm.mobileapp.core.Architecture
import com.github.salomonbrys.kodein.TypeReference

internal class SchedulerApplierTypeRef2 : TypeReference<Architecture.SchedulerApplier>()
