/*
 * Lets Kodein bind or retrieve OmvBuildConfig through a TypeReference type token.
 */
package com.talronor.clm.mobile.enterprise.omv.home.presentation

import com.talronor.clm.mobile.enterprise.omv.config.OmvBuildConfig
import com.github.salomonbrys.kodein.TypeReference

internal class OmvBuildConfigTypeReference : TypeReference<OmvBuildConfig>()
