/*
 * Kodein type key for SurveyDetailsViewModel, the argument type of the details get-survey observer
 * factory.
 */
package com.talronor.clm.mobileapp.content

import com.talronor.clm.mobileapp.content.survey.presentation.SurveyDetailsViewModel
import com.github.salomonbrys.kodein.TypeReference

class SurveyDetailsViewModelToken : TypeReference<SurveyDetailsViewModel>()
