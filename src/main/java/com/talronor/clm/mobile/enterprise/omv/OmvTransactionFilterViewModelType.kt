/*
 * Wraps the filter view model contract type in a Kodein TypeReference so it can serve as a binding
 * key.
 */
package com.talronor.clm.mobile.enterprise.omv

import com.talronor.clm.mobile.enterprise.omv.transactions.OmvTransactionsContract
import com.github.salomonbrys.kodein.TypeReference

internal class OmvTransactionFilterViewModelType : TypeReference<OmvTransactionsContract.OmvTransactionFilterViewModel>()
