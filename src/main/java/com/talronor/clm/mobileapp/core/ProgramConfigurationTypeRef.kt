/*
 * Kodein type token keeping ProgramConfiguration available at runtime for container lookups.
 */
package com.talronor.clm.mobileapp.core

import com.talronor.clm.mobileapp.core.data.model.ProgramConfiguration
import com.github.salomonbrys.kodein.TypeReference

class ProgramConfigurationTypeRef : TypeReference<ProgramConfiguration>()
