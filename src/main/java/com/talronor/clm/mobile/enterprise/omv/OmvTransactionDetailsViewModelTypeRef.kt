/*
 * Declares a Kodein type token for the transaction details view model contract type.
 */
package com.talronor.clm.mobile.enterprise.omv

import com.talronor.clm.mobile.enterprise.omv.transactions.OmvTransactionsContract
import com.github.salomonbrys.kodein.TypeReference

class OmvTransactionDetailsViewModelTypeRef : TypeReference<OmvTransactionsContract.OmvTransactionDetailsViewModel>()
