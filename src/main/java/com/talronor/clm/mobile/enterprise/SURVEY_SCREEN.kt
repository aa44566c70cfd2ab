/*
 * Wraps SurveyDetailsScreen.ENTRY, not a class named after the object, in a singleton
 * EnterpriseScreen with BackstackOption.WITH.
 */
package com.talronor.clm.mobile.enterprise

import com.talronor.clm.mobileapp.content.survey.presentation.SurveyDetailsScreen
import com.talronor.clm.mobileapp.core.Architecture.Navigator.BackstackOption
import com.talronor.clm.mobileapp.core.Architecture.Navigator.NavigationScreen

object SURVEY_SCREEN : EnterpriseScreen (
    screen = NavigationScreen(
        navigationPoint = SurveyDetailsScreen.ENTRY,
        backstackOption = BackstackOption.WITH
    )
)
