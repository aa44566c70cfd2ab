/*
 * Kodein type token that keeps the ActivityWrapper type for a typed binding or lookup.
 */
package com.talronor.clm.mobile.enterprise.omv.location.presentation.huawei

import com.talronor.clm.mobileapp.core.util.ActivityWrapper
import com.github.salomonbrys.kodein.TypeReference

internal class OmvHuaweiLocationDetailsScreenActivityWrapperRef :
    TypeReference<ActivityWrapper>()
