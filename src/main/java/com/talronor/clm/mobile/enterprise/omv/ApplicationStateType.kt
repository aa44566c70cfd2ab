/*
 * Type token for ApplicationContract.ApplicationState; subclassing TypeReference keeps the type
 * argument available at runtime.
 */
package com.talronor.clm.mobile.enterprise.omv

import com.talronor.clm.mobileapp.core.ApplicationContract
import com.github.salomonbrys.kodein.TypeReference

class ApplicationStateType : TypeReference<ApplicationContract.ApplicationState>()
