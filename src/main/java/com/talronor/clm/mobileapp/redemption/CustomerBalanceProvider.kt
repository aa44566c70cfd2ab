/*
 * Provider binding that ignores the Kodein container and supplies an Observable emitting one
 * CustomerBalance and then completing.
 */
package com.talronor.clm.mobileapp.redemption

import com.talronor.clm.mobileapp.redemption.reward.RewardContract
import com.github.salomonbrys.kodein.bindings.NoArgBindingKodein
import io.reactivex.Observable

internal object CustomerBalanceProvider : (NoArgBindingKodein) -> Observable<RewardContract.CustomerBalance> {
    override fun invoke(provider: NoArgBindingKodein): Observable<RewardContract.CustomerBalance> {
        // The balance is zero as a Long, and a single emission means subscribers see no later
        // balance updates.
        return Observable.just(RewardContract.CustomerBalance(0L))
    }
}
