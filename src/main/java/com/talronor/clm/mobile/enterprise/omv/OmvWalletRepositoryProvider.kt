/*
 * Creates an OmvWalletRepository from four untagged Kodein lookups: the local repository, the REST
 * repository, the token repository and a predicate factory. They are passed to the constructor in
 * that order.
 */
package com.talronor.clm.mobile.enterprise.omv

import com.talronor.clm.mobile.enterprise.omv.wallet.data.OmvWalletRepository
import com.github.salomonbrys.kodein.bindings.NoArgBindingKodein

fun NoArgBindingKodein.omvWalletRepositoryProvider() : OmvWalletRepository = this.let {
kodein.Instance(LocalRepositoryTypeRef(), null).let { local ->
kodein.Instance(OmvWalletRepositoryRestRepositoryRef(), null).let { remote ->
kodein.Instance(TokenRepositoryTypeRef(), null).let { tokenRepository ->
kodein.Instance(OmvWalletRepositoryPredicateFactoryRef(), null).let { predicateFactory ->
OmvWalletRepository(local, remote, tokenRepository, predicateFactory)
}}}}
}
