/*
 * Coordinates the survey details screen between its view, the view model, the router and the
 * navigator. Next and back clicks from the view are sent straight back to the view's own paging
 * methods. The finish and empty-question dialogs are opened through the navigator. View-state
 * changes from the view model are either rendered or, once the survey is finished, turned into
 * leaving the screen. As the EmptyQuestionDialog listener, it also leaves the screen when that
 * dialog closes.
 */
package com.talronor.clm.mobileapp.content.survey.presentation

import com.talronor.clm.mobileapp.content.ContentContract
import com.talronor.clm.mobileapp.content.R
import com.talronor.clm.mobileapp.core.Architecture
import com.talronor.clm.mobileapp.core.presentation.BasePresenter

open class SurveyDetailsPresenter(private val view: ContentContract.SurveyDetailsView,
                                  private val router: Architecture.Router,
                                  private val navigator: Architecture.Navigator<Architecture.Navigator.NavigationScreen>,
                                  viewModel: ContentContract.SurveyDetailsViewModel,
                                  uiEventHandler: Architecture.UiEventHandler) : BasePresenter<ContentContract.SurveyDetailsViewState, ContentContract.SurveyDetailsViewModel>(viewModel, uiEventHandler),
    ContentContract.SurveyDetailsPresenter, EmptyQuestionDialog.Listener {

    /**
     * These subscriptions are made once, when the presenter is constructed.
     */
    init {
        view.clickNextPressed().subscribe {
            view.goToNextPageOrFinishSurvey()
        }
        view.clickBackPressed().subscribe {
            view.goToBackPage()
        }
    }

    override fun backToListSurvey() {
        router.previousScreen()
    }

    /**
     * Passing this presenter as listener means dismissing the dialog runs backToListSurvey, which
     * pops the screen.
     */
    override fun showDialogEmptyQuestion() {
        navigator.showCLMDialog(EmptyQuestionDialog.getInstance(this))
    }

    /**
     * Opening the finish dialog is gated on the view model's answer; when it returns false nothing
     * happens.
     */
    override fun onCheckSurveyCompleted() {
        if (viewModel.checkSurveyCompleted()) {
            onSendPressed()
        }
    }

    override fun onSendPressed() {
        // Both strings become empty when the view's resources are unavailable.
        val logo = view.context.resources?.getString(R.string.labels_cma_content_survey_question_completing_survey) ?: ""
        val thankYouMessage = view.context.resources?.getString(R.string.labels_cma_content_survey_question_thankYou) ?: ""

        navigator.showCLMDialog(
            SurveyFinishDialog.getInstance(
                null,
                thankYouMessage,
                logo, viewModel))
    }

    /**
     * isFinishSurvey takes priority, so a finished state is never rendered and the router goes
     * back instead.
     */
    override fun onViewStateChanged(state: ContentContract.SurveyDetailsViewState) {
       if (state.isFinishSurvey){
           router.previousScreen()
       }else {
           view.render(state)
       }
    }
}
