/*
 * Kodein token for an Observable of payment transaction lists;
 * PaymentTransactionListObservableTypeRef2 captures the identical type.
 */
package com.talronor.clm.mobile.enterprise

import com.talronor.clm.mobileapp.transaction.TransactionContract
import com.github.salomonbrys.kodein.TypeReference
import io.reactivex.Observable

class PaymentTransactionListObservableTypeRef1 :
    TypeReference<Observable<List<TransactionContract.PaymentTransaction>>>() {
}
