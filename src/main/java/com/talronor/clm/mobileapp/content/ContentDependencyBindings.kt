/*
 * Registers the survey list and survey details wiring on a Kodein builder. Each Bind pairs a key
 * token with a binding that names its argument and result types and the object that builds the
 * instance. Factory bindings need an argument at lookup, such as a view and fragment pair or a
 * view model. Provider bindings build a new instance on each lookup, and the one singleton binding
 * builds its instance once and reuses it.
 */
package com.talronor.clm.mobileapp.content

import com.github.salomonbrys.kodein.Kodein
import com.github.salomonbrys.kodein.bindings.FactoryBinding
import com.github.salomonbrys.kodein.bindings.ProviderBinding
import com.github.salomonbrys.kodein.bindings.SingletonBinding

object ContentDependencyBindings :
    (Kodein.Builder) -> Unit {

    override fun invoke(builder: Kodein.Builder): Unit = with(builder) {

        // FactoryBinding takes the argument token, then the result token, then the builder; the
        // other factory bindings in this block follow the same order.
        Bind(BindToken1()) with FactoryBinding(FactoryToken1(), FactoryToken2(), SurveyListPresenterFactory)
        Bind(BindToken2()) with FactoryBinding(FactoryToken3(), FactoryToken4(), SurveyListViewModelFactory)
        Bind(BindToken3()) with ProviderBinding(ProviderToken1(), SurveyUseCaseProvider)
        Bind(BindToken4()) with ProviderBinding(ProviderToken2(), SurveyRepositoryProvider)
        Bind(BindToken5()) with ProviderBinding(ProviderToken3(), RestSurveyRepositoryProvider)
        Bind(BindToken6()) with FactoryBinding(FactoryToken5(), FactoryToken6(), SurveyDetailsPresenterFactory)

        Bind(BindToken7()) with FactoryBinding(FactoryToken7(), FactoryToken8(), SurveyDetailsViewModelFactory)
        // The observer factories take the view model as their argument, so each observer they
        // return belongs to the view model given at lookup.
        Bind(SurveyListGetSurveysToken()) with FactoryBinding(SurveyListViewModelToken(), SurveyListGetSurveyObserverToken(), SurveyListGetSurveyObserverFactory)
        // ProviderBinding takes only a result token and a builder, so these observers need no
        // argument at lookup.
        Bind(SurveyListUpdateSurveysToken()) with ProviderBinding(SurveyListUpdateSurveysObserverToken(), SurveyListUpdateSurveysObserverProvider)
        Bind(SurveyDetailsGetSurveyToken()) with FactoryBinding(SurveyDetailsViewModelToken(), SurveyDetailsGetSurveyObserverToken(), SurveyDetailsGetSurveyObserverFactory)
        Bind(SurveyDetailsUpdateSurveyToken()) with ProviderBinding(SurveyDetailsUpdateSurveyObserverToken(), SurveyDetailsUpdateSurveyObserverProvider)

        // The tag is part of the key, so a lookup must pass the same tag string to get this
        // formatter, and every such lookup shares one instance.
        Bind(ClmDateFormatterToken(), "SURVEY_SEND_DATE_FORMATTER") with SingletonBinding(SingletonToken1(), SurveyDateFormatterProvider)
    }
}
