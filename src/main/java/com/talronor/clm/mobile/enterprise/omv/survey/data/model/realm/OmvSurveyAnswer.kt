/*
 * Realm record for the OmvSurveyAnswer contract: one text answer, tied to its question by a Long
 * id.
 */
package com.talronor.clm.mobile.enterprise.omv.survey.data.model.realm

import com.talronor.clm.mobile.enterprise.omv.survey.data.model.OmvSurveyDataContract

import io.realm.RealmObject

open class OmvSurveyAnswer(
        override var questionId: Long = 0,
        override var answerValue: String = ""
): RealmObject(), OmvSurveyDataContract.OmvSurveyAnswer
