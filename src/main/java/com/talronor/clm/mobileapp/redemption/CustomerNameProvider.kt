/*
 * Provider binding that ignores the Kodein container and supplies an Observable emitting one
 * CustomerName and then completing.
 */
package com.talronor.clm.mobileapp.redemption

import com.talronor.clm.mobileapp.redemption.reward.RewardContract
import com.github.salomonbrys.kodein.bindings.NoArgBindingKodein
import io.reactivex.Observable

internal object CustomerNameProvider : (NoArgBindingKodein) -> Observable<RewardContract.CustomerName> {
    override fun invoke(provider: NoArgBindingKodein): Observable<RewardContract.CustomerName> {
        // CustomerName is built from its no-argument constructor, so its contents come from that
        // type's defaults, not from the container.
        return Observable.just(RewardContract.CustomerName())
    }
}
