package com.talronor.clm.mobileapp.content.survey.data.model

import io.realm.RealmList
import com.talronor.clm.mobileapp.content.survey.data.model.realm.AnswerChoice as RealmAnswerChoice

/** One question of a survey; type B, L, M, ... chooses how it is answered. */
interface SurveyQuestion {
    var questionId: Long
    var name: String
    var question: String
    var type: String
    var required: Boolean
    var validateRegexp: String
    var attId: Long
    var sflId: Long
    var dispAttValue: Boolean
    var answerChoices: RealmList<RealmAnswerChoice>
    var displayMode: String?
}
