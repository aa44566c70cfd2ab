/*
 * Type token that captures ActivityWrapper for Kodein lookups; provide() returns a new token
 * instance.
 */
package com.talronor.clm.mobileapp.core

import com.talronor.clm.mobileapp.core.util.ActivityWrapper
import com.github.salomonbrys.kodein.TypeReference

class ActivityWrapperToken : TypeReference<ActivityWrapper>() {
    companion object{
        fun provide() = ActivityWrapperToken()
    }
}
