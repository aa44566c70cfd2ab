/*
 * Wraps SurveyListScreen.ENTRY in a singleton EnterpriseScreen whose NavigationScreen uses
 * BackstackOption.WITH and leaves the transition option at its default.
 */
package com.talronor.clm.mobile.enterprise

import com.talronor.clm.mobileapp.content.survey.presentation.SurveyListScreen
import com.talronor.clm.mobileapp.core.Architecture.Navigator.BackstackOption
import com.talronor.clm.mobileapp.core.Architecture.Navigator.NavigationScreen

object SURVEY_LIST_SCREEN : EnterpriseScreen (
    screen = NavigationScreen(
        navigationPoint = SurveyListScreen.ENTRY,
        backstackOption = BackstackOption.WITH
    )
)
