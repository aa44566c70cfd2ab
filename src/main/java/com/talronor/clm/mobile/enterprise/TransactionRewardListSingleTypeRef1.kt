/*
 * Kodein type token keeping Single<List<TransactionReward>> intact, so the inner list type
 * survives erasure.
 */
package com.talronor.clm.mobile.enterprise

import com.talronor.clm.mobileapp.transaction.TransactionContract
import com.github.salomonbrys.kodein.TypeReference
import io.reactivex.Single

class TransactionRewardListSingleTypeRef1 :
    TypeReference<Single<List<TransactionContract.TransactionReward>>>() {
}
