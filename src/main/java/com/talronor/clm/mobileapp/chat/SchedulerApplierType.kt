/*
 * Kodein token for Architecture.SchedulerApplier, which ChatUseCaseProvider resolves untagged.
 */
package com.talronor.clm.mobileapp.chat

import com.talronor.clm.mobileapp.core.Architecture
import com.github.salomonbrys.kodein.TypeReference

class SchedulerApplierType: TypeReference<Architecture.SchedulerApplier>()
