/*
 * A second Kodein type token for OmvBuildConfig, a separate class from the other OmvBuildConfig
 * reference.
 */
package com.talronor.clm.mobile.enterprise.omv.location.presentation.huawei

import com.talronor.clm.mobile.enterprise.omv.config.OmvBuildConfig
import com.github.salomonbrys.kodein.TypeReference

internal class OmvHuaweiLocationDetailsScreenBuildConfigRef2 : TypeReference<OmvBuildConfig>()
