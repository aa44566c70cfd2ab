package com.talronor.clm.mobileapp.redemption

import com.github.salomonbrys.kodein.bindings.BindingKodein
import io.reactivex.Completable

internal object CompletableProvider : Function2<BindingKodein, String, Completable> {
    /**
     * Ignores the argument and always returns an already completed Completable.
     */
    override fun invoke(bindingKodein: BindingKodein, argument: String): Completable {
        return Completable.complete()
    }
}
