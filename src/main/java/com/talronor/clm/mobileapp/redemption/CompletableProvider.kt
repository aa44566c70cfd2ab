package com.talronor.clm.mobileapp.redemption

import com.github.salomonbrys.kodein.bindings.NoArgBindingKodein

import io.reactivex.Completable

/**
 * Completes at once with no error, so anything chained after it runs immediately.
 */
internal object CompletableProvider : (NoArgBindingKodein) -> Completable {

    override fun invoke(ctx: NoArgBindingKodein): Completable {
        return Completable.complete()
    }
}
