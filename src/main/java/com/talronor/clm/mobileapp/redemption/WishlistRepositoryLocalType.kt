/*
 * Runtime type token letting Kodein bind or resolve an Architecture.LocalRepository.
 */
package com.talronor.clm.mobileapp.redemption

import com.talronor.clm.mobileapp.core.Architecture
import com.github.salomonbrys.kodein.TypeReference

class WishlistRepositoryLocalType : TypeReference<Architecture.LocalRepository>()
