package com.talronor.clm.mobileapp.content.survey.data.model

import io.realm.RealmList
import com.talronor.clm.mobileapp.content.survey.data.model.realm.SurveyAnswer as RealmSurveyAnswer

/** The answers sent for the survey of the code. */
interface SurveyRequest {
    var code: String
    var answers: RealmList<RealmSurveyAnswer>
}
