/*
 * Realm-stored form of Survey, and the type the survey endpoints return.
 */
package com.talronor.clm.mobileapp.content.survey.data.model.realm

import io.realm.RealmList
import java.util.Date
import io.realm.RealmObject
import io.realm.annotations.PrimaryKey

/**
 * code is the primary key, so Realm keeps at most one survey per code. questions starts as an
 * empty list and isSurveyDetailsDownloaded as false. The class is open with all defaults so Realm
 * can subclass and construct it.
 */
open class Survey(
        @PrimaryKey
        override var code: String = "",
        override var name: String = "",
        override var description: String = "",
        override var status: String = "",
        override var startDate: String = "",
        override var endDate: Date? = null,
        override var statusName: String = "",
        override var questions: RealmList<SurveyQuestion> = RealmList(),
        override var filledByUser: Boolean = false,
        override var isSurveyDetailsDownloaded: Boolean = false,
        override var startDateLong: Long = 0,
        override var endDateLong: Long = 0
) : RealmObject(), com.talronor.clm.mobileapp.content.survey.data.model.Survey
