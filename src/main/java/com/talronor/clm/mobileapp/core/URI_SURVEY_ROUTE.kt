/*
 * Route to a survey, optionally carrying its id, null when absent.
 */
package com.talronor.clm.mobileapp.core

class URI_SURVEY_ROUTE(val surveyId: String? = null) : UriRoutes()
