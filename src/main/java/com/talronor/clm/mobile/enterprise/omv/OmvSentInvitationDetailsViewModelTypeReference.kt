/*
 * A named TypeReference subclass that carries the sent-invitation details view-model contract type
 * as a Kodein lookup key.
 */
package com.talronor.clm.mobile.enterprise.omv

import com.talronor.clm.mobile.enterprise.omv.household.OmvHouseholdContract
import com.github.salomonbrys.kodein.TypeReference

internal class OmvSentInvitationDetailsViewModelTypeReference: TypeReference<OmvHouseholdContract.OmvSentInvitationDetailsViewModel>()
