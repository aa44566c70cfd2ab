/*
 * Supplies the wallet REST repository by fetching the untagged Retrofit binding from the container
 * and letting Retrofit's create generate an implementation of the OmvRestWalletRepository
 * interface.
 */
package com.talronor.clm.mobile.enterprise.omv

import com.talronor.clm.mobile.enterprise.omv.wallet.data.OmvRestWalletRepository
import com.github.salomonbrys.kodein.bindings.NoArgBindingKodein

internal object OmvRestWalletRepositoryProvider : (NoArgBindingKodein) -> OmvRestWalletRepository {
    override fun invoke(kodein: NoArgBindingKodein): OmvRestWalletRepository {
        return kodein.kodein.Instance(OmvRestWalletRetrofitType(), null).create(OmvRestWalletRepository::class.java)
    }
}
