/*
 * Kodein provider that does not read the container and returns a Completable that completes
 * immediately without doing any work.
 */
package com.talronor.clm.mobileapp.location

import com.github.salomonbrys.kodein.bindings.NoArgBindingKodein
import io.reactivex.Completable

internal object EmptyCompletableProvider : (NoArgBindingKodein) -> Completable {
    override fun invoke(bindingKodein: NoArgBindingKodein) = Completable.complete()
}
