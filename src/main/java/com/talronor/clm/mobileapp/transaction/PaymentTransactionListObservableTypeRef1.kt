package com.talronor.clm.mobileapp.transaction

import com.github.salomonbrys.kodein.TypeReference
import io.reactivex.Observable

/**
 * Matches the Observable type that TransactionDependency29 returns.
 */
class PaymentTransactionListObservableTypeRef1 :
    TypeReference<Observable<List<TransactionContract.PaymentTransaction>>>()
