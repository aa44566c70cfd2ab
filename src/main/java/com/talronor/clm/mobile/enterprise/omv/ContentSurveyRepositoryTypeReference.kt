/*
 * Subclasses Kodein's TypeReference to capture OmvContentContract.OmvSurveyRepository as a generic
 * type usable for Kodein binding lookups.
 */
package com.talronor.clm.mobile.enterprise.omv

import com.talronor.clm.mobile.enterprise.omv.survey.OmvContentContract
import com.github.salomonbrys.kodein.TypeReference

class ContentSurveyRepositoryTypeReference : TypeReference<OmvContentContract.OmvSurveyRepository>() {}
