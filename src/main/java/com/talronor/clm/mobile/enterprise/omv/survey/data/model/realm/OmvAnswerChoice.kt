/*
 * Realm record for the OmvAnswerChoice contract; the all-empty defaults give Kotlin the
 * no-argument constructor Realm needs.
 */
package com.talronor.clm.mobile.enterprise.omv.survey.data.model.realm

import com.talronor.clm.mobile.enterprise.omv.survey.data.model.OmvSurveyDataContract

import io.realm.RealmObject

open class OmvAnswerChoice(
        override var code: String = "",
        override var name: String = "",
        override var answer: String = ""
): RealmObject(), OmvSurveyDataContract.OmvAnswerChoice
