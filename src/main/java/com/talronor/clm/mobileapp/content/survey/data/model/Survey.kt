package com.talronor.clm.mobileapp.content.survey.data.model

import io.realm.RealmList
import java.util.Date
import com.talronor.clm.mobileapp.content.survey.data.model.realm.SurveyQuestion as RealmSurveyQuestion

/** A survey: its list entry and, once its details are downloaded, its questions. */
interface Survey {
    var code: String
    var name: String
    var description: String
    var status: String
    var startDate: String
    var endDate: Date?
    var statusName: String
    var questions: RealmList<RealmSurveyQuestion>
    var filledByUser: Boolean
    var isSurveyDetailsDownloaded: Boolean
    var startDateLong: Long
    var endDateLong: Long
}
