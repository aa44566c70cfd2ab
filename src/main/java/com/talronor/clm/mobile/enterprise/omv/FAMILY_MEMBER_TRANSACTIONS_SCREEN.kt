/*
 * Maps the household member transactions screen's ENTRY point to an OmvEnterpriseScreen with
 * BackstackOption.WITH and default transition and menu settings.
 */
package com.talronor.clm.mobile.enterprise.omv

import com.talronor.clm.mobile.enterprise.omv.household.presentation.details.transactions.OmvMemberTransactionsScreen
import com.talronor.clm.mobileapp.core.Architecture.Navigator.BackstackOption
import com.talronor.clm.mobileapp.core.Architecture.Navigator.NavigationScreen

internal object FAMILY_MEMBER_TRANSACTIONS_SCREEN : OmvEnterpriseScreen(
    navigationScreen = NavigationScreen(OmvMemberTransactionsScreen.ENTRY, BackstackOption.WITH)
)
