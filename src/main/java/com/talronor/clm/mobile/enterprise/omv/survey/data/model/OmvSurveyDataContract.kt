package com.talronor.clm.mobile.enterprise.omv.survey.data.model

import com.talronor.clm.mobile.enterprise.omv.survey.data.model.realm.OmvAnswerChoice as RealmOmvAnswerChoice
import com.talronor.clm.mobile.enterprise.omv.survey.data.model.realm.OmvSurvey as RealmOmvSurvey
import com.talronor.clm.mobile.enterprise.omv.survey.data.model.realm.OmvSurveyAnswer as RealmOmvSurveyAnswer
import com.talronor.clm.mobile.enterprise.omv.survey.data.model.realm.OmvSurveyQuestion as RealmOmvSurveyQuestion
import io.realm.RealmList

/** The survey models the OMV survey part stores and sends; the Realm classes in model.realm implement them. */
interface OmvSurveyDataContract {

    /** A survey: its list entry and, once its details are downloaded, its questions. */
    interface OmvSurvey {
        var code: String
        var name: String
        var startDate: String
        var endDate: String
        var description: String
        var status: String
        var statusName: String
        var questions: RealmList<RealmOmvSurveyQuestion>
        var filledByUser: Boolean
        var isSurveyDetailsDownloaded: Boolean
        var startDateLong: Long
        var endDateLong: Long
    }

    /** One question of a survey; its type letter chooses how it is answered. */
    interface OmvSurveyQuestion {
        var questionId: Long
        var name: String
        var question: String
        var type: String
        var required: Boolean
        var validateRegexp: String
        var attId: Long
        var sflId: Long
        var dispAttValue: Boolean
        var answerChoices: RealmList<RealmOmvAnswerChoice>
        var displayMode: String?
    }

    /** One choice a question offers: its code is what is answered, answer is its label. */
    interface OmvAnswerChoice {
        var code: String
        var name: String
        var answer: String
    }

    /** The answer given to one question. */
    interface OmvSurveyAnswer {
        var questionId: Long
        var answerValue: String
    }

    /** A survey the customer has filled in. */
    interface OmvSurveyFilled {
        var survey: RealmOmvSurvey?
    }

    /** The answers sent for the survey of the code. */
    interface OmvSurveyRequest {
        var code: String
        var marketingOfferCode: String
        var answers: RealmList<RealmOmvSurveyAnswer>
    }
}
