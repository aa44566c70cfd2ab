/*
 * Registers OmvSurveyDetailsScreen.ENTRY as an enterprise screen with the WITH backstack option;
 * the import follows the package name presentatnion exactly as spelled.
 */
package com.talronor.clm.mobile.enterprise.omv

import com.talronor.clm.mobile.enterprise.omv.survey.presentatnion.details.OmvSurveyDetailsScreen
import com.talronor.clm.mobileapp.core.Architecture

object SURVEY_DETAILS_SCREEN : OmvEnterpriseScreen (
    navigationScreen = Architecture.Navigator.NavigationScreen(
        navigationPoint = OmvSurveyDetailsScreen.ENTRY,
        backstackOption = Architecture.Navigator.BackstackOption.WITH
    )
)
