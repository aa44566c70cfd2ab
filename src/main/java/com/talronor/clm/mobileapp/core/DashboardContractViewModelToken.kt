/*
 * Type token that captures DashboardContract.DashboardViewModel for Kodein lookups; provide()
 * returns a new instance.
 */
package com.talronor.clm.mobileapp.core

import com.github.salomonbrys.kodein.TypeReference

class DashboardContractViewModelToken : TypeReference<DashboardContract.DashboardViewModel>(){
    companion object{
        fun provide() = DashboardContractViewModelToken()
    }
}
