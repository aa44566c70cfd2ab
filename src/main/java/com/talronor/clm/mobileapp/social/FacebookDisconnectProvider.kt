package com.talronor.clm.mobileapp.social

import com.github.salomonbrys.kodein.bindings.NoArgBindingKodein
import io.reactivex.Completable

/**
 * Object implemented NoArgBinding providing an already completed facebook disconnect
 */
object FacebookDisconnectProvider: (NoArgBindingKodein) -> Completable {

    /**
     * Completes as soon as it is subscribed, doing no work and emitting no error.
     */
    override fun invoke(provider: NoArgBindingKodein): Completable {
        return Completable.complete()
    }
}
