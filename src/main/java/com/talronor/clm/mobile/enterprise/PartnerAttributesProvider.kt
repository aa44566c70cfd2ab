/*
 * Kodein provider that resolves the partner use case and returns its partner-attributes Single as
 * it is, with no mapping or error handling.
 */
package com.talronor.clm.mobile.enterprise

import com.talronor.clm.mobileapp.core.data.model.Attribute
import com.talronor.clm.mobileapp.partner.PartnerContract
import com.github.salomonbrys.kodein.bindings.NoArgBindingKodein

import io.reactivex.Single

object PartnerAttributesProvider: (NoArgBindingKodein) -> Single<List<Attribute>> {

    override fun invoke(binding: NoArgBindingKodein): Single<List<Attribute>> {

        val useCase: PartnerContract.PartnerUseCase =binding.kodein.Instance(type = PartnerUseCaseType())

        return useCase.getPartnerAttributes()
    }
}
