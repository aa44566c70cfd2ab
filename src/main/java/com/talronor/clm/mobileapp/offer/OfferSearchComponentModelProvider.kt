/*
 * Builds an OfferSearchComponentModel from the offer use case, the coupon use case and the
 * predicate factory, which are resolved from the container and passed in that order. The second
 * and third lookups rely on the cast made in the first.
 */
package com.talronor.clm.mobileapp.offer

import com.talronor.clm.mobileapp.offer.domain.OfferSearchComponentModel
import com.github.salomonbrys.kodein.KodeinAwareBase
import com.github.salomonbrys.kodein.bindings.NoArgBindingKodein

object OfferSearchComponentModelProvider : (NoArgBindingKodein) -> OfferSearchComponentModel {
    override fun invoke(modelBindings: NoArgBindingKodein) =
        OfferSearchComponentModel(
            (modelBindings as KodeinAwareBase).kodein.Instance(OfferUseCaseType()),
            modelBindings.kodein.Instance(CouponUseCaseType()),
            modelBindings.kodein.Instance(PredicateFactoryType())
        )
}
