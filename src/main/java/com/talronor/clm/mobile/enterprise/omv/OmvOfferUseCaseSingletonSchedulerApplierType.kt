/*
 * Type key for Architecture.SchedulerApplier, resolved without an argument by
 * OmvOfferUseCaseSingleton.
 */
package com.talronor.clm.mobile.enterprise.omv

import com.talronor.clm.mobileapp.core.Architecture
import com.github.salomonbrys.kodein.TypeReference

class OmvOfferUseCaseSingletonSchedulerApplierType : TypeReference<Architecture.SchedulerApplier>()
