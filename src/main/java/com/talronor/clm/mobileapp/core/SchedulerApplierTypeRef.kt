/*
 * Kodein type key for Architecture.SchedulerApplier, the second OtpUseCase constructor argument.
 */
package com.talronor.clm.mobileapp.core

import com.github.salomonbrys.kodein.TypeReference

class SchedulerApplierTypeRef : TypeReference<Architecture.SchedulerApplier>()
