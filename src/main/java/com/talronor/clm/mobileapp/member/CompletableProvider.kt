/*
 * Kodein provider returning an already-completed Completable, so subscribers get onComplete at
 * once.
 */
package com.talronor.clm.mobileapp.member

import com.github.salomonbrys.kodein.bindings.NoArgBindingKodein
import io.reactivex.Completable

internal object CompletableProvider : (NoArgBindingKodein) -> Completable {
    override fun invoke(provider: NoArgBindingKodein) = Completable.complete()
}
