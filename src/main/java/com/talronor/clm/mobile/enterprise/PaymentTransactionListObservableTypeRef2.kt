/*
 * Second token for Observable<List<PaymentTransaction>>, identical to
 * PaymentTransactionListObservableTypeRef1.
 */
package com.talronor.clm.mobile.enterprise

import com.talronor.clm.mobileapp.transaction.TransactionContract
import com.github.salomonbrys.kodein.TypeReference

import io.reactivex.Observable

class PaymentTransactionListObservableTypeRef2 : TypeReference<Observable<List<TransactionContract.PaymentTransaction>>>()
