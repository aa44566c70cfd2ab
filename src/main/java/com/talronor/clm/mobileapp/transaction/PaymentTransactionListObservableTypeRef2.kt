/*
 * Captures an Observable of a PaymentTransaction list as a full generic type token.
 */
package com.talronor.clm.mobileapp.transaction

import com.github.salomonbrys.kodein.TypeReference

import io.reactivex.Observable

class PaymentTransactionListObservableTypeRef2: TypeReference<Observable<List<TransactionContract.PaymentTransaction>>>()
