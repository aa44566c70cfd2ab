/*
 * Kodein type token for OmvLoginRepository, keying its binding by exact type.
 */
package com.talronor.clm.mobile.enterprise.omv

import com.talronor.clm.mobile.enterprise.omv.login.data.OmvLoginRepository
import com.github.salomonbrys.kodein.TypeReference

class OmvLoginRepositoryTypeRef : TypeReference<OmvLoginRepository>()
