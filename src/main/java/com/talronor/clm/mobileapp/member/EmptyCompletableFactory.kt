/*
 * Kodein factory binding that ignores its String argument and returns an already completed
 * Completable, so subscribers finish at once.
 */
package com.talronor.clm.mobileapp.member

import com.github.salomonbrys.kodein.bindings.BindingKodein
import io.reactivex.Completable

internal object EmptyCompletableFactory : (BindingKodein, String) -> Completable {
    override fun invoke(factory: BindingKodein, ignored: String): Completable {
        return Completable.complete()
    }
}
