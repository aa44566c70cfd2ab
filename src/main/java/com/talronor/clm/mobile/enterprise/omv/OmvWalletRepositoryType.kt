/*
 * Kodein type key for OmvRestWalletRepository, so container lookups can name this concrete
 * repository class directly.
 */
package com.talronor.clm.mobile.enterprise.omv

import com.talronor.clm.mobile.enterprise.omv.wallet.data.OmvRestWalletRepository
import com.github.salomonbrys.kodein.TypeReference

class OmvWalletRepositoryType : TypeReference<OmvRestWalletRepository>()
