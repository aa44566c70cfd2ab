package com.talronor.clm.mobile.enterprise.omv

import com.talronor.clm.mobile.enterprise.omv.wallet.data.OmvRestWalletRepository
import com.github.salomonbrys.kodein.TypeReference

/**
 * Subclassing TypeReference keeps the OmvRestWalletRepository type readable at runtime for Kodein
 * lookups.
 */
class OmvWalletRepositoryRestRepositoryRef : TypeReference<OmvRestWalletRepository>()
