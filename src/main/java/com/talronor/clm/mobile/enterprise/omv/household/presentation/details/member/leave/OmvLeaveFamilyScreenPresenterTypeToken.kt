/*
 * Kodein type reference to the leave-family presenter interface, used as the retrieval key in the
 * screen's inject.
 */
package com.talronor.clm.mobile.enterprise.omv.household.presentation.details.member.leave

import com.talronor.clm.mobile.enterprise.omv.household.OmvHouseholdContract
import com.github.salomonbrys.kodein.TypeReference

class OmvLeaveFamilyScreenPresenterTypeToken : TypeReference<OmvHouseholdContract.OmvLeaveFamilyPresenter>()
