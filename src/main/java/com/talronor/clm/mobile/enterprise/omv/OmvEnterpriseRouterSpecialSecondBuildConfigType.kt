package com.talronor.clm.mobile.enterprise.omv

import com.talronor.clm.mobile.enterprise.omv.config.OmvBuildConfig
import com.github.salomonbrys.kodein.TypeReference

/**
 * Second Kodein type token for OmvBuildConfig, a separate class carrying the same captured type.
 */
class OmvEnterpriseRouterSpecialSecondBuildConfigType : TypeReference<OmvBuildConfig>()
