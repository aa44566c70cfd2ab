/*
 * Same Single<List<TransactionReward>> key as TransactionRewardListSingleTypeRef1; both resolve
 * one binding.
 */
package com.talronor.clm.mobile.enterprise

import com.talronor.clm.mobileapp.transaction.TransactionContract
import com.github.salomonbrys.kodein.TypeReference

import io.reactivex.Single

class TransactionRewardListSingleTypeRef2 : TypeReference<Single<List<TransactionContract.TransactionReward>>>()
