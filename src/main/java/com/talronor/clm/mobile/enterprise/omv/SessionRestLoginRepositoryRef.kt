/*
 * Captures the OmvRestLoginRepository type as a Kodein type reference, keeping its generic
 * argument.
 */
package com.talronor.clm.mobile.enterprise.omv

import com.talronor.clm.mobile.enterprise.omv.login.data.OmvRestLoginRepository
import com.github.salomonbrys.kodein.TypeReference

private class SessionRestLoginRepositoryRef : TypeReference<OmvRestLoginRepository>()
