/*
 * Carries the ActivityWrapper type for the Context-keyed lookup in OmvLocationProviderImplFactory.
 */
package com.talronor.clm.mobile.enterprise.omv

import com.talronor.clm.mobileapp.core.util.ActivityWrapper
import com.github.salomonbrys.kodein.TypeReference

internal class OmvLocationProviderImplFactoryActivityWrapperType : TypeReference<ActivityWrapper>()
