/*
 * Holds the state of the survey with the given code and sends its answers. On creation it
 * refreshes the survey, then reads it into the state. checkSurveyCompleted looks only at the last
 * question, and sendSurvey splits and filters the collected answers before sending. Success sets
 * isFinishSurvey, which the presenter turns into leaving the screen.
 */
package com.talronor.clm.mobile.enterprise.omv.survey.presentatnion.details

import android.app.Application

import com.talronor.clm.mobile.enterprise.omv.survey.OmvContentContract
import com.talronor.clm.mobile.enterprise.omv.survey.OmvContentContract.OmvSurveyDetailsViewState
import com.talronor.clm.mobile.enterprise.omv.survey.OmvContentContract.OmvSurveyUseCase
import com.talronor.clm.mobile.enterprise.omv.survey.data.model.realm.OmvSurveyAnswer
import com.talronor.clm.mobile.enterprise.omv.survey.data.model.realm.OmvSurveyRequest
import com.talronor.clm.mobileapp.core.presentation.BaseViewModel
import com.talronor.clm.mobileapp.core.presentation.ViewModelCompletableObserver
import com.talronor.clm.mobileapp.core.presentation.ViewModelObserver
import com.talronor.clm.mobileapp.core.util.injector
import com.github.salomonbrys.kodein.instance

import io.reactivex.rxkotlin.addTo

class OmvSurveyDetailsViewModel(app: Application,
                                override val code: String): BaseViewModel<OmvSurveyDetailsViewState>(app),
        OmvContentContract.OmvSurveyDetailsViewModel {
    private val surveyUseCase: OmvSurveyUseCase = app.injector().instance()

    override fun getDefaultViewState(): OmvSurveyDetailsViewState =
    OmvSurveyDetailsViewState()

    init {
        // getSurvey is subscribed only after updateSurvey completes; progress turns off on an
        // error or when a survey arrives, and an empty optional leaves the state unchanged.
        surveyUseCase.updateSurvey(code).doOnSubscribe{ state = state.copy(showProgress = true) }
                .doOnError {  state = state.copy(showProgress = false) }.andThen(surveyUseCase.getSurvey(code)).subscribeWith(
                        ViewModelObserver(this, onNext = { optional ->
                            optional.value?.let {
                                state = state.copy(survey = it, showProgress = false)
                            } }))
                .addTo(disposables)
    }

    override fun checkSurveyCompleted(): Boolean {
        val answers = state.surveyRequest.answers
        val questions = state.survey?.questions
        // Only the last question's required flag counts; a missing survey or a null flag returns
        // true.
        val requiredAttr = questions?.last()?.required
        if(requiredAttr != null && requiredAttr) {
            // Example: with the last question required, a last answer of "" or null gives false,
            // so no dialog is shown.
            val lastAnswer = answers.last()?.answerValue
            return lastAnswer?.isNotEmpty() ?: false
        }
        return true
    }

    override fun sendSurvey() {
        // Multi-choice values are joined with ",_MultiChoice"; split them into separate answers
        val multiChoiceAnswers:MutableList<OmvSurveyAnswer> = mutableListOf()
        state.surveyRequest.answers.forEach {
            if(it.answerValue.contains(",_MultiChoice")) {
                // Example: "A,_MultiChoiceB" yields "A" and "B", each added as its own answer with
                // the same questionId; "A,_MultiChoice" yields "A" and an empty piece.
                val answers = it.answerValue.split(",_MultiChoice")
                val id = it.questionId
                answers.forEach {
                    multiChoiceAnswers.add(OmvSurveyAnswer(id, it))
                }
            }
        }
        (state.surveyRequest as OmvSurveyRequest).answers.addAll(multiChoiceAnswers)
        // The joined originals are dropped only after their pieces were added; the pieces no
        // longer contain the marker, so they survive.
        if(multiChoiceAnswers.isNotEmpty())
            state.surveyRequest.answers.removeIf { it.answerValue.contains(",_MultiChoice") }
        // Runs after the split, so it removes empty split pieces as well as blank answers.
        state.surveyRequest.answers.iterator().let {
            while (it.hasNext()) {
                if (it.next().answerValue == "") it.remove()
            }
        }

        // Errors only clear the progress flag, so the screen stays open.
        surveyUseCase.sendSurvey(state.surveyRequest).doOnSubscribe{ state = state.copy(showProgress = true) }
                .doOnError { state = state.copy(showProgress = false) }
                .subscribeWith(ViewModelCompletableObserver(this, handleLoading = true, onComplete = {
                    state = state.copy(isFinishSurvey = true) })
                ).addTo(disposables)
    }
}
