/*
 * Kodein binding functions that return a Completable which is already complete, so a subscriber
 * gets onComplete at once and no work runs.
 */
package com.talronor.clm.mobileapp.redemption

import com.github.salomonbrys.kodein.bindings.NoArgBindingKodein

import io.reactivex.Completable
import com.github.salomonbrys.kodein.bindings.BindingKodein

internal object CompletableProvider : (NoArgBindingKodein) -> Completable {

    /**
     * The context is never read, and every call returns the same terminated result.
     */
    override fun invoke(ctx: NoArgBindingKodein): Completable {
        return Completable.complete()
    }
}

// The same completed Completable, for lookups that pass a String argument.
internal object CompletableFactory : Function2<BindingKodein, String, Completable> {
    /**
     * The String argument is ignored, so every argument gives the same result.
     */
    override fun invoke(bindingKodein: BindingKodein, argument: String): Completable {
        return Completable.complete()
    }
}
