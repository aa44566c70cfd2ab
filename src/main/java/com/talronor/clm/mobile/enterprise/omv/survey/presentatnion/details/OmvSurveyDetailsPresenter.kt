/*
 * Connects the survey details view to its view model, analytics and router. The constructor
 * subscribes to the view's back and next button streams and keeps both subscriptions in the
 * inherited disposables. Each state update is either rendered or, once the survey is finished,
 * turned into leaving the screen. onCheckSurveyCompleted lets the view model decide whether the
 * survey may be sent and asks the user to confirm first.
 */
package com.talronor.clm.mobile.enterprise.omv.survey.presentatnion.details

import android.app.AlertDialog

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.OnLifecycleEvent

import com.talronor.clm.mobile.enterprise.omv.enterprise.R
import com.talronor.clm.mobile.enterprise.omv.survey.OmvContentContract
import com.talronor.clm.mobileapp.core.Architecture
import com.talronor.clm.mobileapp.core.domain.analytics.ClmAnalytics
import com.talronor.clm.mobileapp.core.domain.analytics.ClmAnalyticsItemId
import com.talronor.clm.mobileapp.core.presentation.BasePresenter

import io.reactivex.rxkotlin.addTo

class OmvSurveyDetailsPresenter(
        private val view: OmvContentContract.OmvSurveyDetailsView,
        private val router: Architecture.Router,
        private val navigator: Architecture.Navigator<Architecture.Navigator.NavigationScreen>,
        viewModel: OmvContentContract.OmvSurveyDetailsViewModel,
        val analytics: ClmAnalytics,
        uiEventHandler: Architecture.UiEventHandler
): BasePresenter<OmvContentContract.OmvSurveyDetailsViewState, OmvContentContract.OmvSurveyDetailsViewModel>(viewModel, uiEventHandler),
        OmvContentContract.OmvSurveyDetailsPresenter {

    init {
        view.onBackButtonPressed()
                .subscribe {
                    // The event name is the screen class's simple name plus a suffix, so back and
                    // next clicks are told apart only by ".Dialog.backButton" or
                    // ".Dialog.nextButton".
                    analytics.logButtonClickEvent(ClmAnalyticsItemId.SurveyDetailsScreen::class.simpleName + ".Dialog.backButton")
                    view.toPreviousPage()
                }
                .addTo(disposables)

        view.onNextButtonPressed()
                .subscribe {
                    analytics.logButtonClickEvent(ClmAnalyticsItemId.SurveyDetailsScreen::class.simpleName + ".Dialog.nextButton")
                    view.toNextPageOrFinish()
                }
                .addTo(disposables)
    }

    /**
     * Logs the screen as shown at each ON_START, tagged with the survey code and the SURVEY
     * content type.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    fun onStart() {
        analytics.logScreenShowEvent(ClmAnalyticsItemId.SurveyDetailsScreen::class.simpleName, viewModel.code, ClmAnalytics.ClmAnalyticsContentType.SURVEY)
    }

    override fun onViewStateChanged(state: OmvContentContract.OmvSurveyDetailsViewState) {
        // isFinishSurvey is set only when sendSurvey completes, so a finished state leaves the
        // screen and is never rendered.
        if(state.isFinishSurvey){
            toPreviousScreen()
        } else {
            view.render(state)
        }
    }

    override val state: OmvContentContract.OmvSurveyDetailsViewState
        get() = viewModel.state

    override fun toPreviousScreen() {
        router.previousScreen()
    }

    override fun onCheckSurveyCompleted() {
        val isCompleted = viewModel.checkSurveyCompleted()
        if(isCompleted) {
            // The dialog appears only when the check passes; cancel does nothing, and only the
            // done button sends the survey.
            AlertDialog.Builder(view.context, R.style.OmvDialogStyle)
                    .setTitle(R.string.labels_content_survey_question_thankYou)
                    .setMessage(R.string.labels_content_survey_question_completing_survey)
                    .setNegativeButton(R.string.survey_dialog_cancel){_,_ -> }
                    .setPositiveButton(R.string.survey_dialog_done){_,_ ->
                        viewModel.sendSurvey()
                    }
                    .show()
        }
    }

    /**
     * Runs at ON_STOP, so each start and stop cycle logs one show and one hide event.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    fun onDestroy() {
        analytics.logScreenHideEvent(ClmAnalyticsItemId.SurveyDetailsScreen::class.simpleName,  viewModel.code, ClmAnalytics.ClmAnalyticsContentType.SURVEY)
    }
}
