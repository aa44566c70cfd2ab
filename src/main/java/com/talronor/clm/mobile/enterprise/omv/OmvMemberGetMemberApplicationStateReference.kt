/*
 * A second ApplicationState type token, with the same captured type as
 * OmvHouseholdApplicationStateReference.
 */
package com.talronor.clm.mobile.enterprise.omv

import com.talronor.clm.mobileapp.core.ApplicationContract
import com.github.salomonbrys.kodein.TypeReference

class OmvMemberGetMemberApplicationStateReference : TypeReference<ApplicationContract.ApplicationState>()
