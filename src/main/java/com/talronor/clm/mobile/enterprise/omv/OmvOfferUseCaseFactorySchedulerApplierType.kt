/*
 * Type key for Architecture.SchedulerApplier, resolved without a Context by
 * OmvOfferUseCaseFactory.
 */
package com.talronor.clm.mobile.enterprise.omv

import com.talronor.clm.mobileapp.core.Architecture
import com.github.salomonbrys.kodein.TypeReference

class OmvOfferUseCaseFactorySchedulerApplierType : TypeReference<Architecture.SchedulerApplier>()
