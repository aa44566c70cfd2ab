/*
 * Type token for ApplicationContract.ApplicationState, the same captured type as
 * OmvMemberGetMemberApplicationStateReference.
 */
package com.talronor.clm.mobile.enterprise.omv

import com.talronor.clm.mobileapp.core.ApplicationContract
import com.github.salomonbrys.kodein.TypeReference

class OmvHouseholdApplicationStateReference : TypeReference<ApplicationContract.ApplicationState>()
