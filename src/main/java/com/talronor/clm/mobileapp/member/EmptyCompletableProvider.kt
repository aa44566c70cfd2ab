/*
 * Kodein provider that takes no argument and returns a Completable that completes at once without
 * doing any work.
 */
package com.talronor.clm.mobileapp.member

import com.github.salomonbrys.kodein.bindings.NoArgBindingKodein
import io.reactivex.Completable

internal object EmptyCompletableProvider : (NoArgBindingKodein) -> Completable {
    override fun invoke(_this: NoArgBindingKodein): Completable {
        return Completable.complete()
    }
}
