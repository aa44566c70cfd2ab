/*
 * Module-internal Kodein type token that keeps ProgramConfiguration readable at runtime.
 */
package com.talronor.clm.mobile.enterprise.omv

import com.talronor.clm.mobileapp.core.data.model.ProgramConfiguration
import com.github.salomonbrys.kodein.TypeReference

internal class ProgramConfigurationTypeRef : TypeReference<ProgramConfiguration>()
