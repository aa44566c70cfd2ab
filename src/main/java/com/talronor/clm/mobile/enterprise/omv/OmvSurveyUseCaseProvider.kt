/*
 * Builds OmvSurveyUseCase for a Kodein no-argument binding, drawing all seven constructor
 * dependencies from the same container at the moment the binding is resolved.
 */
package com.talronor.clm.mobile.enterprise.omv

import com.talronor.clm.mobile.enterprise.omv.survey.domain.OmvSurveyUseCase
import com.github.salomonbrys.kodein.instance
import com.github.salomonbrys.kodein.bindings.NoArgBindingKodein

internal object OmvSurveyUseCaseProvider : (NoArgBindingKodein) -> OmvSurveyUseCase {
    /**
     * Every instance() call takes its type from the matching OmvSurveyUseCase parameter, so all
     * seven types must be bound before this runs, or resolution throws. The argument list has to
     * keep the same count and order as the constructor.
     */
    override fun invoke(bindingKodein: NoArgBindingKodein): OmvSurveyUseCase = OmvSurveyUseCase(bindingKodein.kodein.instance(),
                                                                                                bindingKodein.kodein.instance(),
                                                                                                bindingKodein.kodein.instance(),
                                                                                                bindingKodein.kodein.instance(),
                                                                                                bindingKodein.kodein.instance(),
                                                                                                bindingKodein.kodein.instance(),
                                                                                                bindingKodein.kodein.instance())
}
