/*
 * Connects the survey list view to navigation. State changes from the base presenter reach
 * onViewStateChanged and are passed straight to the view. Opening a survey shows a SurveyDialog
 * with this presenter as its listener, while opening details goes through the router.
 */
package com.talronor.clm.mobileapp.content.survey.presentation

import com.talronor.clm.mobileapp.content.ContentContract
import com.talronor.clm.mobileapp.content.survey.data.model.Survey
import com.talronor.clm.mobileapp.core.Architecture
import com.talronor.clm.mobileapp.core.presentation.BasePresenter

open class SurveyListPresenter(private val view: ContentContract.SurveyListView,
                                private val router: Architecture.Router,
                                private val navigator: Architecture.Navigator<Architecture.Navigator.NavigationScreen>,
                                viewModel: ContentContract.SurveyListViewModel,
                                uiEventHandler: Architecture.UiEventHandler):
        BasePresenter<ContentContract.SurveyListViewState, ContentContract.SurveyListViewModel>(viewModel, uiEventHandler), ContentContract.SurveyListPresenter, SurveyDialog.Listener {

    override fun navigateToDetailsSurveys(id: String) {
        // The id goes to the router unchanged.
        router.nextScreen(id)
    }

    override fun navigateToSurveys(survey: Survey) {
        // The survey's code is passed as the dialog's id argument, alongside its name and
        // description.
        navigator.showCLMDialog(SurveyDialog.getInstance(survey.code, survey.name, survey.description, this))
    }

    override fun onViewStateChanged(state: ContentContract.SurveyListViewState) {
        view.render(state)
    }
}
