package com.talronor.clm.mobile.enterprise.omv

import com.talronor.clm.mobile.enterprise.omv.config.OmvBuildConfig
import com.github.salomonbrys.kodein.TypeReference

/**
 * Kodein TypeReference subclass fixing OmvBuildConfig as its runtime-readable type argument.
 */
class OmvEnterpriseRouterSpecialBuildConfigType : TypeReference<OmvBuildConfig>()
