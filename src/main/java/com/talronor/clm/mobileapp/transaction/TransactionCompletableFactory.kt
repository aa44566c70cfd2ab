/*
 * Supplies a Completable for a given id that finishes at once, without using the container or the
 * id.
 */
package com.talronor.clm.mobileapp.transaction

import com.github.salomonbrys.kodein.bindings.BindingKodein
import io.reactivex.Completable

internal object TransactionCompletableFactory : (BindingKodein, String) -> Completable {

    override fun invoke(provider: BindingKodein, id: String): Completable =
            Completable.complete()

}
