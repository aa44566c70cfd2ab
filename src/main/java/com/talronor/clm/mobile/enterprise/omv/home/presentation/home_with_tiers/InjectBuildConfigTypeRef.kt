/*
 * Kodein type token for OmvBuildConfig, used to look up the build configuration binding.
 */
package com.talronor.clm.mobile.enterprise.omv.home.presentation.home_with_tiers

import com.talronor.clm.mobile.enterprise.omv.config.OmvBuildConfig

class InjectBuildConfigTypeRef : com.github.salomonbrys.kodein.TypeReference<OmvBuildConfig>() { }
