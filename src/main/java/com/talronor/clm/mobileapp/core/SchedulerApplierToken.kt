/*
 * Type token that captures Architecture.SchedulerApplier for Kodein lookups; UseCaseBinding
 * resolves it.
 */
package com.talronor.clm.mobileapp.core

import com.github.salomonbrys.kodein.TypeReference

class SchedulerApplierToken : TypeReference<Architecture.SchedulerApplier>(){
    companion object{
        fun provide() = SchedulerApplierToken()
    }
}
