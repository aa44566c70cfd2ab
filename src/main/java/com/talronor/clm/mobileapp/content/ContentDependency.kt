/*
 * Kodein bindings for the content part's surveys. The module's bindings come from
 * ContentDependencyBindings. The three objects here are function objects a binding can use as its
 * factory or provider. One gets the survey list view model held by a fragment, one builds
 * SurveyUseCase, and one creates the survey REST interface from the bound Retrofit.
 */
package com.talronor.clm.mobileapp.content

import androidx.fragment.app.Fragment
import com.github.salomonbrys.kodein.Kodein
import com.github.salomonbrys.kodein.bindings.BindingKodein
import com.github.salomonbrys.kodein.bindings.NoArgBindingKodein
import com.github.salomonbrys.kodein.instance
import com.talronor.clm.mobileapp.content.survey.data.RestSurveyRepository
import com.talronor.clm.mobileapp.content.survey.domain.SurveyUseCase
import com.talronor.clm.mobileapp.content.survey.presentation.SurveyListViewModel
import com.talronor.clm.mobileapp.core.util.viewModelOf
import retrofit2.Retrofit

/** The content module, as EnterpriseApplication imports it. */
val contentDependency = Kodein.Module(init = ContentDependencyBindings)

/** The survey list's view model, kept by the fragment. */
object SurveyListViewModelFactory : (BindingKodein, Fragment) -> SurveyListViewModel {
    override fun invoke(injector: BindingKodein, fragment: Fragment): SurveyListViewModel =
        viewModelOf(fragment, SurveyListViewModel::class.java)
}

object SurveyUseCaseProvider : (NoArgBindingKodein) -> SurveyUseCase {
    /**
     * with(injector) lets the four instance() calls resolve from the injector, each by the type of
     * its SurveyUseCase parameter.
     */
    override fun invoke(injector: NoArgBindingKodein): SurveyUseCase = with(injector) {
        SurveyUseCase(instance(), instance(), instance(), instance())
    }
}

/** The survey API on the program's Retrofit. */
object RestSurveyRepositoryProvider : (NoArgBindingKodein) -> RestSurveyRepository {
    override fun invoke(injector: NoArgBindingKodein): RestSurveyRepository =
        injector.instance<Retrofit>().create(RestSurveyRepository::class.java)
}
