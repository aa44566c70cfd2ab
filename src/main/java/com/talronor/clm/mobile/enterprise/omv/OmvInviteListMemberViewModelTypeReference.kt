/*
 * Keeps the invite-list view model contract type at runtime as a Kodein binding key.
 */
package com.talronor.clm.mobile.enterprise.omv

import com.talronor.clm.mobile.enterprise.omv.household.OmvHouseholdContract
import com.github.salomonbrys.kodein.TypeReference

class OmvInviteListMemberViewModelTypeReference :
    TypeReference<OmvHouseholdContract.OmvInviteListMemberViewModel>()
