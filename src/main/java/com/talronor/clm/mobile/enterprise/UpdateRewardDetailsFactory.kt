/*
 * Two-argument Kodein factory. It forwards the String argument to updateRewardDetails on the
 * untagged RewardUseCaseTypeRef1 binding and returns that Completable.
 */
package com.talronor.clm.mobile.enterprise

import com.github.salomonbrys.kodein.bindings.BindingKodein
import io.reactivex.Completable
import kotlin.jvm.functions.Function2

internal object UpdateRewardDetailsFactory : Function2<BindingKodein, String, Completable> {
    override fun invoke(provider: BindingKodein, arg: String): Completable =
        provider.kodein.Instance(RewardUseCaseTypeRef1(), null).updateRewardDetails(arg)
}
