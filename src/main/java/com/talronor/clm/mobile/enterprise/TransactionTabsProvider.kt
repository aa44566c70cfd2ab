/*
 * A Kodein no-arg provider that builds the fixed three-tab set for the enterprise transaction
 * screen: transactions, orders and receipts. Each tab pairs a title string resource with a
 * fragment from BaseFragment.newInstance. The provider ignores its kodein argument, and each call
 * builds a new tab list with newly requested fragments.
 */
package com.talronor.clm.mobile.enterprise

import com.talronor.clm.mobile.enterprise.transaction.EnterpriseTransactionScreen
import com.talronor.clm.mobileapp.core.presentation.BaseFragment
import com.talronor.clm.mobileapp.transaction.TransactionContract
import com.github.salomonbrys.kodein.bindings.NoArgBindingKodein

object TransactionTabsProvider :
    Function1<NoArgBindingKodein, EnterpriseTransactionScreen.TransactionTabs> {
    override fun invoke(kodein: NoArgBindingKodein): EnterpriseTransactionScreen.TransactionTabs {
        // The first two tabs share the screen_transactions layout and differ only by the item type
        // passed to BaseFragment.newInstance (ITEM_TYPE_TRANSACTION vs ITEM_TYPE_ORDER). The
        // receipts tab uses its own screen_receipt_list layout and passes no item type.
        return EnterpriseTransactionScreen.TransactionTabs(
            listOf(
                EnterpriseTransactionScreen.TransactionTab(
                    R.string.labels_enterprise_transaction_transactions_title,
                    BaseFragment.newInstance(
                        R.layout.screen_transactions,
                        TransactionContract.ITEM_TYPE_TRANSACTION
                    )
                ),
                EnterpriseTransactionScreen.TransactionTab(
                    R.string.labels_enterprise_transaction_orders_title,
                    BaseFragment.newInstance(
                        R.layout.screen_transactions,
                        TransactionContract.ITEM_TYPE_ORDER
                    )
                ),
                EnterpriseTransactionScreen.TransactionTab(
                    R.string.labels_enterprise_transaction_receipts_title,
                    BaseFragment.newInstance(R.layout.screen_receipt_list)
                )
            )
        )
    }
}
