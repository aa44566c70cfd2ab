/*
 * Type token for TransactionFilter, the same type TransactionFilterRef26 and
 * TransactionFilterRef27 capture.
 */
package com.talronor.clm.mobileapp.transaction

import com.talronor.clm.mobileapp.transaction.presentation.TransactionFilter
import com.github.salomonbrys.kodein.TypeReference

class TransactionFilterTypeRef1 : TypeReference<TransactionFilter>()
