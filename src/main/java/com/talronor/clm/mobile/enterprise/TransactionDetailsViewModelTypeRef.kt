/*
 * Kodein type token for TransactionContract.TransactionDetailsViewModel, used as a binding key.
 */
package com.talronor.clm.mobile.enterprise

import com.talronor.clm.mobileapp.transaction.TransactionContract
import com.github.salomonbrys.kodein.TypeReference

class TransactionDetailsViewModelTypeRef : TypeReference<TransactionContract.TransactionDetailsViewModel>()
