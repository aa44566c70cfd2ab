package com.talronor.clm.mobileapp.transaction

import com.github.salomonbrys.kodein.TypeReference
import io.reactivex.Observable

/**
 * Matches the Observable type that TransactionDependency29 returns.
 */
class BindTypeRef29 :
    TypeReference<Observable<List<TransactionContract.PaymentTransaction>>>()
