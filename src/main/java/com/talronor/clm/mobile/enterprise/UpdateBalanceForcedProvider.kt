/*
 * Provides a Completable by looking up another Kodein binding and returning it unchanged, so this
 * binding resolves to the forced balance update.
 */
package com.talronor.clm.mobile.enterprise

import com.talronor.clm.mobileapp.redemption.basket.BasketContract
import com.github.salomonbrys.kodein.bindings.NoArgBindingKodein
import io.reactivex.Completable
import kotlin.jvm.functions.Function1

/**
 * Each invoke looks up by both type reference and tag, so a Completable bound without
 * UPDATE_BALANCES_FORCED does not match.
 */
internal object UpdateBalanceForcedProvider : Function1<NoArgBindingKodein, Completable> {
    // Completable bound under the forced balance update tag
    override fun invoke(provider: NoArgBindingKodein): Completable =
        provider.kodein.Instance(CompletableTypeRef8(), BasketContract.UPDATE_BALANCES_FORCED)
}
