/*
 * Captures the RestConfiguration type as a Kodein type reference via subclassing.
 */
package com.talronor.clm.mobile.enterprise.omv

import com.talronor.clm.mobileapp.core.data.model.RestConfiguration
import com.github.salomonbrys.kodein.TypeReference

private class SessionRestConfigurationRef : TypeReference<RestConfiguration>()
