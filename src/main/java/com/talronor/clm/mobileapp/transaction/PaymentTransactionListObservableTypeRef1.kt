package com.talronor.clm.mobileapp.transaction

import com.github.salomonbrys.kodein.TypeReference
import io.reactivex.Observable

/**
 * Matches the Observable type that PaymentStatusFactory returns.
 */
class PaymentTransactionListObservableTypeRef1 :
    TypeReference<Observable<List<TransactionContract.PaymentTransaction>>>()
