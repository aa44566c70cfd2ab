/*
 * Declares a Kodein type token for the transactions repository contract interface.
 */
package com.talronor.clm.mobile.enterprise.omv

import com.talronor.clm.mobile.enterprise.omv.transactions.OmvTransactionsContract
import com.github.salomonbrys.kodein.TypeReference

class OmvTransactionsRepositoryTypeRef: TypeReference<OmvTransactionsContract.OmvTransactionsRepository>()
