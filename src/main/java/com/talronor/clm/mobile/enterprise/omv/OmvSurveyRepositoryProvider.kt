/*
 * Builds an OmvSurveyRepository for a Kodein no-argument binding, taking all four of its
 * constructor dependencies from the same container.
 */
package com.talronor.clm.mobile.enterprise.omv

import com.talronor.clm.mobile.enterprise.omv.survey.data.OmvSurveyRepository
import com.github.salomonbrys.kodein.instance
import com.github.salomonbrys.kodein.bindings.NoArgBindingKodein

internal object OmvSurveyRepositoryProvider : (NoArgBindingKodein) -> OmvSurveyRepository {
    /**
     * Each instance() call infers its type from the matching constructor parameter, so every one
     * of those types must already be bound, and reordering or retyping the parameters changes
     * which bindings get looked up.
     */
    override fun invoke(bindingKodein: NoArgBindingKodein): OmvSurveyRepository =
        OmvSurveyRepository(bindingKodein.kodein.instance(),
                            bindingKodein.kodein.instance(),
                            bindingKodein.kodein.instance(),
                            bindingKodein.kodein.instance())
}
