package com.talronor.clm.mobile.enterprise.omv

import com.talronor.clm.mobileapp.core.Architecture
import com.github.salomonbrys.kodein.TypeReference

/**
 * Subclassing keeps the full type for Kodein lookups; file-private.
 */
private class SchedulerApplierTypeReference : TypeReference<Architecture.SchedulerApplier>()
