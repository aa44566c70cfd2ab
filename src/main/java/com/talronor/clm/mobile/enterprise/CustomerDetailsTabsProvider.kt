/*
 * Kodein provider that builds a fixed set of two customer-detail tabs, each pairing a title string
 * resource with a fragment created from a layout resource.
 */
package com.talronor.clm.mobile.enterprise

import com.talronor.clm.mobileapp.core.presentation.BaseFragment
import com.talronor.clm.mobileapp.member.MemberContract
import com.github.salomonbrys.kodein.bindings.NoArgBindingKodein

object CustomerDetailsTabsProvider : (NoArgBindingKodein) -> MemberContract.CustomerDetailsTabs {

    /**
     * The binding is not used, and newInstance runs on every invocation, so each call builds its
     * own tab entries. Tab order follows the list: balance first, then fulfillment.
     */
    override fun invoke(binding: NoArgBindingKodein): MemberContract.CustomerDetailsTabs =
        MemberContract.CustomerDetailsTabs(
            fragmentsWithTitles = listOf(
                MemberContract.CustomerTab(
                    titleRes = R.string.labels_cma_balance_title,
                    view = BaseFragment.newInstance(R.layout.member_view_balance)
                ),
                MemberContract.CustomerTab(
                    titleRes = R.string.labels_cma_fulfillment_title,
                    view = BaseFragment.newInstance(R.layout.view_member_cards)
                )
            )
        )
}
