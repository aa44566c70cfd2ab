/*
 * Maps the household member transaction details screen's ENTRY point to an OmvEnterpriseScreen
 * with BackstackOption.WITH, leaving the transition option and menu visibility at their defaults.
 */
package com.talronor.clm.mobile.enterprise.omv

import com.talronor.clm.mobile.enterprise.omv.household.presentation.details.transactions.details.OmvMemberTransactionDetailsScreen
import com.talronor.clm.mobileapp.core.Architecture.Navigator.BackstackOption
import com.talronor.clm.mobileapp.core.Architecture.Navigator.NavigationScreen

internal object FAMILY_MEMBER_TRANSACTION_DETAILS_SCREEN : OmvEnterpriseScreen(
    navigationScreen = NavigationScreen(OmvMemberTransactionDetailsScreen.ENTRY, BackstackOption.WITH)
)
