package com.talronor.clm.mobileapp.content.survey.data.model

/** The answer given to one question. */
interface SurveyAnswer {
    var questionId: Long
    var answerValue: String
}
