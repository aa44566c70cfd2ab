/*
 * Realm-stored answers for sending.
 */
package com.talronor.clm.mobileapp.content.survey.data.model.realm

import io.realm.RealmList
import io.realm.RealmObject
import io.realm.annotations.PrimaryKey

/**
 * code is the primary key, so at most one stored request exists per survey code.
 */
open class SurveyRequest(
        @PrimaryKey
        override var code: String = "",
        override var answers: RealmList<SurveyAnswer> = RealmList()
) : RealmObject(), com.talronor.clm.mobileapp.content.survey.data.model.SurveyRequest
