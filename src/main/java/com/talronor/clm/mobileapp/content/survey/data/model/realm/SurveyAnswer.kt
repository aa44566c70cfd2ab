/*
 * Realm-stored answer to one question.
 */
package com.talronor.clm.mobileapp.content.survey.data.model.realm

import io.realm.RealmObject

/**
 * There is no primary key, so several rows may share a questionId.
 */
open class SurveyAnswer(
        override var questionId: Long = 0,
        override var answerValue: String = ""
) : RealmObject(), com.talronor.clm.mobileapp.content.survey.data.model.SurveyAnswer
