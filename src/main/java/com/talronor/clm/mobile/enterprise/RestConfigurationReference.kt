/*
 * Kodein type token that captures RestConfiguration for bindings and lookups.
 */
package com.talronor.clm.mobile.enterprise

import com.talronor.clm.mobileapp.core.data.model.RestConfiguration
import com.github.salomonbrys.kodein.TypeReference

class RestConfigurationReference : TypeReference<RestConfiguration>()
