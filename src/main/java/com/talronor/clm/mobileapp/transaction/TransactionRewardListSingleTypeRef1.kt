/*
 * Kodein type token for Single<List<TransactionContract.TransactionReward>>, keeping the nested
 * generic type at runtime.
 */
package com.talronor.clm.mobileapp.transaction

import com.github.salomonbrys.kodein.TypeReference
import io.reactivex.Single

class TransactionRewardListSingleTypeRef1 :
    TypeReference<Single<List<TransactionContract.TransactionReward>>>()
