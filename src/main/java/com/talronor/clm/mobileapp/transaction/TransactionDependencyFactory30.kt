package com.talronor.clm.mobileapp.transaction

import com.github.salomonbrys.kodein.TypeReference

import io.reactivex.Observable

/**
 * Keeps Observable's nested List<PaymentTransaction> argument that erasure would drop.
 */
class TransactionDependencyFactory30: TypeReference<Observable<List<TransactionContract.PaymentTransaction>>>()
