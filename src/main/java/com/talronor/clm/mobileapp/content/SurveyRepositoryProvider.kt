/*
 * Assembles a SurveyRepository from three container instances: the local, REST survey and token
 * repositories, in that constructor order. Because it is bound as a provider, each lookup builds a
 * new repository.
 */
package com.talronor.clm.mobileapp.content

import com.talronor.clm.mobileapp.content.survey.data.SurveyRepository
import com.github.salomonbrys.kodein.bindings.NoArgBindingKodein

object SurveyRepositoryProvider : (NoArgBindingKodein) -> SurveyRepository {

    override fun invoke(injector: NoArgBindingKodein): SurveyRepository = SurveyRepository(
        injector.kodein.Instance(LocalRepositoryToken()),
        injector.kodein.Instance(RestSurveyRepositoryToken()),
        injector.kodein.Instance(TokenRepositoryToken())
    )
}
