/*
 * Resolves the offer details use case from the container and returns its acceptOffer Completable
 * for the given code without subscribing to it, so the caller chooses when acceptance runs.
 */
package com.talronor.clm.mobileapp.offer

import com.github.salomonbrys.kodein.KodeinAwareBase
import com.github.salomonbrys.kodein.bindings.BindingKodein
import io.reactivex.Completable

object AcceptOfferFactory : (BindingKodein, String) -> Completable {
    override fun invoke(kodein: BindingKodein, code: String): Completable {
       val activateOfferUseCase =  (kodein as KodeinAwareBase).kodein.Instance(AcceptOfferUseCaseType())

        return activateOfferUseCase.acceptOffer(code)
    }
}
