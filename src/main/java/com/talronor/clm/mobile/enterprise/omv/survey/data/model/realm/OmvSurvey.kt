/*
 * Realm record for the OmvSurvey contract. The primary key makes code unique in its table, and
 * questions is a RealmList of linked OmvSurveyQuestion objects. Each date is kept twice, as text
 * and as a Long, defaulting to empty and zero.
 */
package com.talronor.clm.mobile.enterprise.omv.survey.data.model.realm

import com.talronor.clm.mobile.enterprise.omv.survey.data.model.OmvSurveyDataContract

import io.realm.RealmList
import io.realm.RealmObject
import io.realm.annotations.PrimaryKey

open class OmvSurvey(
        @PrimaryKey
        override var code: String = "",
        override var name: String = "",
        override var startDate: String = "",
        override var endDate: String = "",
        override var description: String = "",
        override var status: String = "",
        override var statusName: String = "",
        override var questions: RealmList<OmvSurveyQuestion> = RealmList(),
        override var filledByUser: Boolean = false,
        override var isSurveyDetailsDownloaded: Boolean = false,
        override var startDateLong: Long = 0,
        override var endDateLong: Long = 0
): RealmObject(), OmvSurveyDataContract.OmvSurvey
