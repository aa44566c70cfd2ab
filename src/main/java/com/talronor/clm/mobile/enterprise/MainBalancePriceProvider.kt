/*
 * Maps the member use case's main balance stream into Price values that pair each balance with a
 * localized points-sign label.
 */
package com.talronor.clm.mobile.enterprise

import com.talronor.clm.mobileapp.core.util.ActivityWrapper
import com.talronor.clm.mobileapp.member.MemberContract
import com.talronor.clm.mobileapp.redemption.reward.presentation.Price
import com.github.salomonbrys.kodein.bindings.NoArgBindingKodein
import com.github.salomonbrys.kodein.instance
import io.reactivex.Observable

/**
 * Provides the main balance as a [Price] object
 */
internal object MainBalancePriceProvider : (NoArgBindingKodein) -> Observable<Price> {
    override fun invoke(provider: NoArgBindingKodein): Observable<Price> {
        // Each emitted balance becomes one Price, and the label is looked up again for every
        // emission.
        return provider.kodein.instance<MemberContract.MemberUseCase>().getMainBalance()
                .map {
                    val balance = it.balance
                    // The label comes from whatever activity the wrapper holds at that moment, and
                    // becomes "" when there is none.
                    val currency = provider.kodein.instance<ActivityWrapper>().activity?.getString(R.string.labels_cma_core_common_points_sign) ?: ""
                    Price(balance, currency)
                }
    }
}
