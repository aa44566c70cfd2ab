/*
 * Realm-persisted survey question that implements the OmvSurveyDataContract question contract,
 * keeping its answer choices in a RealmList.
 */
package com.talronor.clm.mobile.enterprise.omv.survey.data.model.realm

import com.talronor.clm.mobile.enterprise.omv.survey.data.model.OmvSurveyDataContract

import io.realm.RealmList
import io.realm.RealmObject
import io.realm.annotations.PrimaryKey

/**
 * Realm needs an open class it can build without arguments, which the defaults allow; questionId
 * is the primary key, and definitionName sits outside the contract.
 */
open class OmvSurveyQuestion(
        @PrimaryKey
        override var questionId: Long = 0,
        override var name: String = "",
        override var question: String = "",
        override var type: String = "",
        override var required: Boolean = false,
        override var validateRegexp: String = "",
        override var attId: Long = 0,
        override var sflId: Long = 0,
        override var dispAttValue: Boolean = false,
        override var answerChoices: RealmList<OmvAnswerChoice> = RealmList(),
        override var displayMode: String? = "",
        var definitionName: String? = null
): RealmObject(), OmvSurveyDataContract.OmvSurveyQuestion
