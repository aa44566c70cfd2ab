/*
 * Maps the household member transactions filter screen's ENTRY point with BackstackOption.WITH,
 * whereas the rewards FILTER_SCREEN uses BackstackOption.WITHOUT.
 */
package com.talronor.clm.mobile.enterprise.omv

import com.talronor.clm.mobile.enterprise.omv.household.presentation.details.transactions.filter.OmvMemberTransactionsFilterScreen
import com.talronor.clm.mobileapp.core.Architecture.Navigator.BackstackOption
import com.talronor.clm.mobileapp.core.Architecture.Navigator.NavigationScreen

internal object FAMILY_MEMBER_TRANSACTION_FILTER_SCREEN : OmvEnterpriseScreen(
    navigationScreen = NavigationScreen(OmvMemberTransactionsFilterScreen.ENTRY, BackstackOption.WITH)
)
