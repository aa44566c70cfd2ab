package com.talronor.clm.mobileapp.content.survey.data.model

/** One choice a question offers. */
interface AnswerChoice {
    var id: Long
    var sflId: Long
    var answer: String
    var code: String
    var name: String
}
