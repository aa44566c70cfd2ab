/*
 * Captures the OmvBuildConfig type so Kodein can look up its binding.
 */
package com.talronor.clm.mobile.enterprise.omv.login

import com.talronor.clm.mobile.enterprise.omv.config.OmvBuildConfig
import com.github.salomonbrys.kodein.TypeReference

class InitBuildConfigTypeReference : TypeReference<OmvBuildConfig>()
