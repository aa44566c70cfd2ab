/*
 * Kodein key for SurveyDetailsViewModel.Observers.UpdateSurveyObserver, under which the
 * update-survey provider is bound.
 */
package com.talronor.clm.mobileapp.content

import com.talronor.clm.mobileapp.content.survey.presentation.SurveyDetailsViewModel
import com.github.salomonbrys.kodein.TypeReference

class SurveyDetailsUpdateSurveyToken : TypeReference<SurveyDetailsViewModel.Observers.UpdateSurveyObserver>()
