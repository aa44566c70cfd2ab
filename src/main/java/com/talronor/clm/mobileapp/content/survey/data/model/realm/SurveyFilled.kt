/*
 * Realm-stored filled survey that links a Survey to its answers.
 */
package com.talronor.clm.mobileapp.content.survey.data.model.realm

import io.realm.RealmList
import io.realm.RealmObject

/**
 * There is no primary key, and the survey link defaults to null.
 */
open class SurveyFilled(
        override var survey: Survey? = null,
        override var answers: RealmList<SurveyAnswer> = RealmList(),
        override var fillingDate: String = ""
) : RealmObject(), com.talronor.clm.mobileapp.content.survey.data.model.SurveyFilled
