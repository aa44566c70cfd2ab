/*
 * Captures DonationsViewModel as a Kodein TypeReference usable for type-keyed lookups.
 */
package com.talronor.clm.mobileapp.redemption

import com.talronor.clm.mobileapp.redemption.reward.presentation.DonationsViewModel
import com.github.salomonbrys.kodein.TypeReference

class DonationsViewModelTypeRef : TypeReference<DonationsViewModel>()
