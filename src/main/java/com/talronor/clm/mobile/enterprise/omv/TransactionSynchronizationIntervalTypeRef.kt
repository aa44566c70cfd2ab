/*
 * Declares a Kodein type token for TransactionContract's synchronization interval type.
 */
package com.talronor.clm.mobile.enterprise.omv

import com.talronor.clm.mobileapp.transaction.TransactionContract
import com.github.salomonbrys.kodein.TypeReference

class TransactionSynchronizationIntervalTypeRef: TypeReference<TransactionContract.TransactionSynchronizationInterval>()
