/*
 * Supplies an OmvRestSurveyRepository to a Kodein no-argument binding by having the Retrofit
 * instance bound in the same container generate an implementation of that interface.
 */
package com.talronor.clm.mobile.enterprise.omv

import com.talronor.clm.mobile.enterprise.omv.survey.data.OmvRestSurveyRepository
import com.github.salomonbrys.kodein.instance
import com.github.salomonbrys.kodein.bindings.NoArgBindingKodein

import retrofit2.Retrofit

internal object OmvRestSurveyRepositoryProvider : (NoArgBindingKodein) -> OmvRestSurveyRepository {
    /**
     * Resolution throws if no Retrofit binding exists, and each call asks Retrofit.create for a
     * new proxy.
     */
    override fun invoke(bindingKodein: NoArgBindingKodein): OmvRestSurveyRepository =
        bindingKodein.kodein.instance<Retrofit>().create(OmvRestSurveyRepository::class.java)
}
