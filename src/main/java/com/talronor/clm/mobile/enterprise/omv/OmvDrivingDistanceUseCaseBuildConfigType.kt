/*
 * Kodein type token for OmvBuildConfig; it resolves the same untagged binding as the repository's
 * build-config token.
 */
package com.talronor.clm.mobile.enterprise.omv

import com.talronor.clm.mobile.enterprise.omv.config.OmvBuildConfig
import com.github.salomonbrys.kodein.TypeReference

class OmvDrivingDistanceUseCaseBuildConfigType : TypeReference<OmvBuildConfig>()
