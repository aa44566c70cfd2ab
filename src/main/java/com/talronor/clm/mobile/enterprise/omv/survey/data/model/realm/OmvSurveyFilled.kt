/*
 * Realm record for the OmvSurveyFilled contract, holding a link to a stored OmvSurvey, null by
 * default.
 */
package com.talronor.clm.mobile.enterprise.omv.survey.data.model.realm

import com.talronor.clm.mobile.enterprise.omv.survey.data.model.OmvSurveyDataContract

import io.realm.RealmObject

open class OmvSurveyFilled(
        override var survey: OmvSurvey? = null
): RealmObject(), OmvSurveyDataContract.OmvSurveyFilled
