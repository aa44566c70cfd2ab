/*
 * Type token for TransactionFilter, the same type TransactionFilterRef27 and
 * TransactionFilterTypeRef1 capture.
 */
package com.talronor.clm.mobileapp.transaction

import com.talronor.clm.mobileapp.transaction.presentation.TransactionFilter
import com.github.salomonbrys.kodein.TypeReference

class TransactionFilterRef26 : TypeReference<TransactionFilter>()
