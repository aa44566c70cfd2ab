/*
 * Subclasses Kodein's TypeReference so OmvContentContract.OmvSurveyListViewModel keeps its full
 * type as a binding key.
 */
package com.talronor.clm.mobile.enterprise.omv

import com.talronor.clm.mobile.enterprise.omv.survey.OmvContentContract
import com.github.salomonbrys.kodein.TypeReference

class SurveyListViewModelTypeReference : TypeReference<OmvContentContract.OmvSurveyListViewModel>() {}
