/*
 * Kodein type token for the OmvBuildConfig that the driving-distance repository needs.
 */
package com.talronor.clm.mobile.enterprise.omv

import com.talronor.clm.mobile.enterprise.omv.config.OmvBuildConfig
import com.github.salomonbrys.kodein.TypeReference

class OmvDrivingDistanceRepositoryBuildConfigType : TypeReference<OmvBuildConfig>()
