/*
 * A callback that takes an optional household account and pushes its main points balance into the
 * home view model's state.
 */
package com.talronor.clm.mobile.enterprise.omv.home.presentation

import com.talronor.clm.mobileapp.core.util.ClmOptional
import com.talronor.clm.mobileapp.household.data.model.HouseholdDataContract

internal class HouseholdAccountStateUpdater(private val model: OmvHomeViewModel) : (ClmOptional<HouseholdDataContract.Account>) -> Unit {
    override fun invoke(newHouseholdAccount: ClmOptional<HouseholdDataContract.Account>) {
        // An empty optional leaves state untouched; otherwise the state is replaced by a copy
        // where only mainPointsBalance changes and every other field keeps its previous value.
        newHouseholdAccount.value?.let { updatedHouseholdAccount ->
            model.state = model.state.copy(mainPointsBalance = updatedHouseholdAccount.mainPointsBalance)
        }
    }

}
