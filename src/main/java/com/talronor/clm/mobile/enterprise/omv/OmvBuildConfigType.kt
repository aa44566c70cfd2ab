/*
 * Wraps OmvBuildConfig in a Kodein TypeReference so it can serve as a binding key.
 */
package com.talronor.clm.mobile.enterprise.omv

import com.talronor.clm.mobile.enterprise.omv.config.OmvBuildConfig
import com.github.salomonbrys.kodein.TypeReference

internal class OmvBuildConfigType : TypeReference<OmvBuildConfig>()
