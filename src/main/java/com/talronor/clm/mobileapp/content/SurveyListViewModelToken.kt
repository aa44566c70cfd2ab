/*
 * Kodein type key for SurveyListViewModel, the argument type of the list observer factory.
 */
package com.talronor.clm.mobileapp.content

import com.talronor.clm.mobileapp.content.survey.presentation.SurveyListViewModel
import com.github.salomonbrys.kodein.TypeReference

class SurveyListViewModelToken : TypeReference<SurveyListViewModel>()
