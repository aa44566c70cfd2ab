/*
 * Captures the OmvBuildConfig type as a Kodein TypeReference for typed binding lookups.
 */
package com.talronor.clm.mobile.enterprise.omv.location.presentation.details

import com.talronor.clm.mobile.enterprise.omv.config.OmvBuildConfig
import com.github.salomonbrys.kodein.TypeReference

class OmvBuildConfigTypeReference: TypeReference<OmvBuildConfig>()
