/*
 * Kodein type key for Architecture.LocalRepository, keeping the nested interface's full type.
 */
package com.talronor.clm.mobile.enterprise.omv

import com.talronor.clm.mobileapp.core.Architecture
import com.github.salomonbrys.kodein.TypeReference

class OmvOfferRepositoryLocalRepositoryType : TypeReference<Architecture.LocalRepository>()
