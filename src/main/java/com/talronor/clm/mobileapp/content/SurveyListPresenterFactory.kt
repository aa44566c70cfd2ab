/*
 * Builds a SurveyListPresenter from a pair of list view and fragment. The view is passed on
 * directly, and the router and navigator come from the container. The fragment selects the view
 * model and the view selects the UI event handler, each through a With lookup. Other bindings
 * reach this factory through the key that ContentDependencyBindings registers for it.
 */
package com.talronor.clm.mobileapp.content

import androidx.fragment.app.Fragment
import com.talronor.clm.mobileapp.content.survey.presentation.SurveyListPresenter
import com.github.salomonbrys.kodein.Instance
import com.github.salomonbrys.kodein.TypeReference
import com.github.salomonbrys.kodein.With
import com.github.salomonbrys.kodein.bindings.BindingKodein

object SurveyListPresenterFactory : (BindingKodein, Pair<ContentContract.SurveyListView, Fragment>) -> SurveyListPresenter {

    override fun invoke(injector: BindingKodein, argument: Pair<ContentContract.SurveyListView, Fragment>): SurveyListPresenter {
        return SurveyListPresenter(
            argument.first,
            injector.kodein.Instance(RouterToken()),
            injector.kodein.Instance(NavigatorToken()),
            injector.With(
                ViewModelWithToken(),
                argument.second
            ).Instance(object : TypeReference<ContentContract.SurveyListViewModel>() {}),
            injector.With(
                CustomViewWithToken(),
                argument.first
            ).Instance(UiEventHandlerToken()))
    }
}
