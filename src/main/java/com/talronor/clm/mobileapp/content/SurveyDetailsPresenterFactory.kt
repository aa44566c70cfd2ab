/*
 * Builds a SurveyDetailsPresenter from a pair of view and fragment. The view goes to the presenter
 * directly, and the router and navigator come from the container. The view model is looked up with
 * the fragment as its argument, and the UI event handler with the view as its argument. The
 * constructor arguments must stay in this order.
 */
package com.talronor.clm.mobileapp.content

import androidx.fragment.app.Fragment
import com.talronor.clm.mobileapp.content.survey.presentation.SurveyDetailsPresenter
import com.github.salomonbrys.kodein.Instance
import com.github.salomonbrys.kodein.TypeReference
import com.github.salomonbrys.kodein.With
import com.github.salomonbrys.kodein.bindings.BindingKodein

object SurveyDetailsPresenterFactory :
    (BindingKodein, Pair<ContentContract.SurveyDetailsView, Fragment>) -> SurveyDetailsPresenter {

    override fun invoke(injector: BindingKodein, argument: Pair<ContentContract.SurveyDetailsView, Fragment>): SurveyDetailsPresenter =
        SurveyDetailsPresenter(
            argument.first,
            injector.kodein.Instance(RouterToken()),
            injector.kodein.Instance(NavigatorToken()),
            injector.With(ViewModelWithToken(), argument.second)
                .Instance(object : TypeReference<ContentContract.SurveyDetailsViewModel>() {}),
            injector.With(CustomViewWithToken(), argument.first)
                .Instance(UiEventHandlerToken())
        )
}
