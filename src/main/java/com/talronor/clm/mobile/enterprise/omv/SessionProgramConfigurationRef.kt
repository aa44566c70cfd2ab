/*
 * Captures the ProgramConfiguration type as a Kodein type reference, keeping its generic argument.
 */
package com.talronor.clm.mobile.enterprise.omv

import com.talronor.clm.mobileapp.core.data.model.ProgramConfiguration
import com.github.salomonbrys.kodein.TypeReference

private class SessionProgramConfigurationRef : TypeReference<ProgramConfiguration>()
