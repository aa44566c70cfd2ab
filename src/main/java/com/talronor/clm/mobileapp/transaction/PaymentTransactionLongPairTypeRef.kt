/*
 * Keeps both Pair arguments, PaymentTransaction and Long, visible to Kodein at runtime.
 */
package com.talronor.clm.mobileapp.transaction

import com.github.salomonbrys.kodein.TypeReference

class PaymentTransactionLongPairTypeRef: TypeReference<Pair<TransactionContract.PaymentTransaction, Long>>()
