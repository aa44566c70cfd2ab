/*
 * Answers a list of reward codes with a Single that emits one empty list, leaving the codes and
 * the container unused.
 */
package com.talronor.clm.mobileapp.transaction

import com.github.salomonbrys.kodein.bindings.BindingKodein
import io.reactivex.Single
import java.util.ArrayList

internal object TransactionRewardsFactory : (BindingKodein, ArrayList<String>) -> Single<List<TransactionContract.TransactionReward>> {

    override fun invoke(provider: BindingKodein, codes: ArrayList<String>): Single<List<TransactionContract.TransactionReward>> =
            Single.just(listOf())

}
