/*
 * Kodein type token that keeps OmvSurveyUseCase readable at runtime for lookups.
 */
package com.talronor.clm.mobile.enterprise.omv

import com.talronor.clm.mobile.enterprise.omv.survey.domain.OmvSurveyUseCase
import com.github.salomonbrys.kodein.TypeReference

class OmvSurveyUseCaseTypeRef : TypeReference<OmvSurveyUseCase>()
