/*
 * Captures a Single of a TransactionReward list, keeping both generic levels past erasure.
 */
package com.talronor.clm.mobileapp.transaction

import com.github.salomonbrys.kodein.TypeReference

import io.reactivex.Single

class TransactionRewardListSingleTypeRef2: TypeReference<Single<List<TransactionContract.TransactionReward>>>()
