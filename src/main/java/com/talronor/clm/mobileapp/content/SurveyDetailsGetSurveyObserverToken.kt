/*
 * Kodein type key for SurveyDetailsViewModel.GetSurveyObserver, the result type of its factory
 * binding.
 */
package com.talronor.clm.mobileapp.content

import com.talronor.clm.mobileapp.content.survey.presentation.SurveyDetailsViewModel
import com.github.salomonbrys.kodein.TypeReference

class SurveyDetailsGetSurveyObserverToken :
    TypeReference<SurveyDetailsViewModel.GetSurveyObserver>()
