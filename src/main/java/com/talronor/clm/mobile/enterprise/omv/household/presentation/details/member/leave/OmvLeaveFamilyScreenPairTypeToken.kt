/*
 * Kodein type reference that keeps the generic view-and-fragment Pair type, so the presenter
 * factory can be matched by its full argument type.
 */
package com.talronor.clm.mobile.enterprise.omv.household.presentation.details.member.leave

import androidx.fragment.app.Fragment
import com.talronor.clm.mobile.enterprise.omv.household.OmvHouseholdContract
import com.github.salomonbrys.kodein.TypeReference

class OmvLeaveFamilyScreenPairTypeToken : TypeReference<Pair<OmvHouseholdContract.OmvLeaveFamilyView, Fragment>>()
