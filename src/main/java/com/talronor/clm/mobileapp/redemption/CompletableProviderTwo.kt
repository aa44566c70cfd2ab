/*
 * Provider binding that skips the Kodein container and yields a Completable that signals
 * completion immediately.
 */
package com.talronor.clm.mobileapp.redemption

import com.github.salomonbrys.kodein.bindings.NoArgBindingKodein
import io.reactivex.Completable

internal object CompletableProviderTwo : (NoArgBindingKodein) -> Completable {
    override fun invoke(provider: NoArgBindingKodein): Completable {
        return Completable.complete()
    }
}
