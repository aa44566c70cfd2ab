/*
 * Kodein provider that does not read the container and returns an already-completed Completable,
 * so subscribers see completion right away.
 */
package com.talronor.clm.mobileapp.location

import com.github.salomonbrys.kodein.bindings.NoArgBindingKodein
import io.reactivex.Completable

internal object EmptyOfferCompletableProvider : (NoArgBindingKodein) -> Completable {
    override fun invoke(bindingKodein: NoArgBindingKodein): Completable = Completable.complete()
}
