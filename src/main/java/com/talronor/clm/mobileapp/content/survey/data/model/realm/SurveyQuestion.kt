/*
 * Realm-stored form of SurveyQuestion.
 */
package com.talronor.clm.mobileapp.content.survey.data.model.realm

import io.realm.RealmList
import io.realm.RealmObject
import io.realm.annotations.PrimaryKey

/**
 * questionId is the primary key, so there is one row per id. displayMode is nullable, but its
 * default is not null. answerChoices starts as an empty list. The class is open with all defaults
 * for Realm.
 */
open class SurveyQuestion(
        @PrimaryKey
        override var questionId: Long = 0,
        override var name: String = "",
        override var question: String = "",
        override var type: String = "",
        override var required: Boolean = false,
        override var validateRegexp: String = "",
        override var attId: Long = 0,
        override var sflId: Long = 0,
        override var dispAttValue: Boolean = false,
        override var answerChoices: RealmList<AnswerChoice> = RealmList(),
        override var displayMode: String? = ""
) : RealmObject(), com.talronor.clm.mobileapp.content.survey.data.model.SurveyQuestion
