/*
 * Carries the ActivityWrapper type for the argument-free lookup in
 * OmvLocationProviderImplProvider.
 */
package com.talronor.clm.mobile.enterprise.omv

import com.talronor.clm.mobileapp.core.util.ActivityWrapper
import com.github.salomonbrys.kodein.TypeReference

internal class OmvLocationProviderImplProviderActivityWrapperType : TypeReference<ActivityWrapper>()
