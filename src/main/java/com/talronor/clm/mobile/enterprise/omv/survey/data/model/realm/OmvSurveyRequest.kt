/*
 * Realm-persisted survey submission keyed by code, holding a marketing offer code and its answers;
 * it is open with defaults on every field so Realm can instantiate it.
 */
package com.talronor.clm.mobile.enterprise.omv.survey.data.model.realm

import com.talronor.clm.mobile.enterprise.omv.survey.data.model.OmvSurveyDataContract

import io.realm.RealmList
import io.realm.RealmObject
import io.realm.annotations.PrimaryKey

open class OmvSurveyRequest(
        @PrimaryKey
        override var code: String = "",
        override var marketingOfferCode: String = "",
        override var answers: RealmList<OmvSurveyAnswer> = RealmList()
): RealmObject(), OmvSurveyDataContract.OmvSurveyRequest
