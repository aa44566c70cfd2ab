/*
 * Kodein type token that keeps the OmvBuildConfig type for a typed binding or lookup.
 */
package com.talronor.clm.mobile.enterprise.omv.location.presentation.huawei

import com.talronor.clm.mobile.enterprise.omv.config.OmvBuildConfig
import com.github.salomonbrys.kodein.TypeReference

internal class OmvHuaweiLocationDetailsScreenBuildConfigRef : TypeReference<OmvBuildConfig>()
