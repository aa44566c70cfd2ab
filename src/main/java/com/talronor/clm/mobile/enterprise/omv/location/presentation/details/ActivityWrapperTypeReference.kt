/*
 * Captures the ActivityWrapper type as a Kodein TypeReference for typed binding lookups.
 */
package com.talronor.clm.mobile.enterprise.omv.location.presentation.details

import com.talronor.clm.mobileapp.core.util.ActivityWrapper
import com.github.salomonbrys.kodein.TypeReference

class ActivityWrapperTypeReference : TypeReference<ActivityWrapper>()
