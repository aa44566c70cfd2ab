/*
 * Subclasses Kodein's TypeReference to capture ApplicationContract.ApplicationState, the same type
 * that SurveyApplicationStateTypeReference captures.
 */
package com.talronor.clm.mobile.enterprise.omv

import com.talronor.clm.mobileapp.core.ApplicationContract
import com.github.salomonbrys.kodein.TypeReference

class SyncApplicationStateTypeReference : TypeReference<ApplicationContract.ApplicationState>() {}
