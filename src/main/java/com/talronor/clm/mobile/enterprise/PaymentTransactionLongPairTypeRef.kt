/*
 * Kodein token for a pair of a payment transaction and a Long value.
 */
package com.talronor.clm.mobile.enterprise

import com.talronor.clm.mobileapp.transaction.TransactionContract
import com.github.salomonbrys.kodein.TypeReference

class PaymentTransactionLongPairTypeRef :
    TypeReference<Pair<TransactionContract.PaymentTransaction, Long>>() {
}
