/*
 * Subclasses Kodein's TypeReference so the OmvRestSurveyRepository interface can serve as a
 * binding key.
 */
package com.talronor.clm.mobile.enterprise.omv

import com.talronor.clm.mobile.enterprise.omv.survey.data.OmvRestSurveyRepository
import com.github.salomonbrys.kodein.TypeReference

class OmvRestSurveyRepositoryTypeReference : TypeReference<OmvRestSurveyRepository>() {}
