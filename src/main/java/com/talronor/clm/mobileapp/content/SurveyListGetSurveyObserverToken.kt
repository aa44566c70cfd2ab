/*
 * Kodein type key for SurveyListViewModel.GetSurveyObserver, the result type of its factory
 * binding.
 */
package com.talronor.clm.mobileapp.content

import com.talronor.clm.mobileapp.content.survey.presentation.SurveyListViewModel
import com.github.salomonbrys.kodein.TypeReference

class SurveyListGetSurveyObserverToken : TypeReference<SurveyListViewModel.GetSurveyObserver>()
