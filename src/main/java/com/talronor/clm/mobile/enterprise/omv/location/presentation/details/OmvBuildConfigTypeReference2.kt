/*
 * Captures the OmvBuildConfig type as a Kodein TypeReference, the same type as
 * OmvBuildConfigTypeReference.
 */
package com.talronor.clm.mobile.enterprise.omv.location.presentation.details

import com.talronor.clm.mobile.enterprise.omv.config.OmvBuildConfig
import com.github.salomonbrys.kodein.TypeReference

class OmvBuildConfigTypeReference2: TypeReference<OmvBuildConfig>()
