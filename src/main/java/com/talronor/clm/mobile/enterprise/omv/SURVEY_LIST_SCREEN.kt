/*
 * Registers OmvSurveyListScreen.ENTRY as an enterprise screen with the WITH backstack option,
 * imported from the package spelled presentatnion.
 */
package com.talronor.clm.mobile.enterprise.omv

import com.talronor.clm.mobile.enterprise.omv.survey.presentatnion.OmvSurveyListScreen
import com.talronor.clm.mobileapp.core.Architecture

object SURVEY_LIST_SCREEN : OmvEnterpriseScreen (
    navigationScreen = Architecture.Navigator.NavigationScreen(
        navigationPoint = OmvSurveyListScreen.ENTRY,
        backstackOption = Architecture.Navigator.BackstackOption.WITH
    )
)
