/*
 * Contract for a filled-in survey as stored in Realm.
 */
package com.talronor.clm.mobileapp.content.survey.data.model

import io.realm.RealmList
import com.talronor.clm.mobileapp.content.survey.data.model.realm.Survey as RealmSurvey
import com.talronor.clm.mobileapp.content.survey.data.model.realm.SurveyAnswer as RealmSurveyAnswer

/** A survey the customer has filled in. */
interface SurveyFilled {
    /**
     * Nullable, so a filled entry may lack its survey.
     */
    var survey: RealmSurvey?
    var answers: RealmList<RealmSurveyAnswer>
    var fillingDate: String
}
