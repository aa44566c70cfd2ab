package com.talronor.clm.mobileapp.content.survey.presentation

import com.talronor.clm.mobileapp.content.survey.data.model.SurveyAnswer
import com.talronor.clm.mobileapp.content.survey.data.model.SurveyQuestion

/** Told whenever an answer changes, to check whether the required questions are answered. */
interface AnswerCheckedListener {
    fun isAnswerCheckedAndRequired(questionList: List<SurveyQuestion>, answerList: List<SurveyAnswer>)
}
