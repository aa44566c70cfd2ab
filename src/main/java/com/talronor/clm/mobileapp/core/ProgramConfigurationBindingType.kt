/*
 * Kodein type token for ProgramConfiguration, used as the binding key for that model.
 */
package com.talronor.clm.mobileapp.core

import com.talronor.clm.mobileapp.core.data.model.ProgramConfiguration
import com.github.salomonbrys.kodein.TypeReference

class ProgramConfigurationBindingType : TypeReference<ProgramConfiguration>()
