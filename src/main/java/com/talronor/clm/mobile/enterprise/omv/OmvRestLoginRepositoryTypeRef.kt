/*
 * Kodein type token that keeps OmvRestLoginRepository readable at runtime by subclassing
 * TypeReference.
 */
package com.talronor.clm.mobile.enterprise.omv

import com.talronor.clm.mobile.enterprise.omv.login.data.OmvRestLoginRepository
import com.github.salomonbrys.kodein.TypeReference

class OmvRestLoginRepositoryTypeRef : TypeReference<OmvRestLoginRepository>()
