/*
 * Holds three app shortcuts whose action strings match the shortcut cases in
 * EnterpriseRouter.handleRouteAction. Labels and icons are resolved once in init.
 */
package com.talronor.clm.mobile.enterprise

import android.content.Context

import com.talronor.clm.mobileapp.core.data.model.ShortcutData
import com.talronor.clm.mobileapp.core.util.injector
import com.talronor.clm.mobileapp.member.MemberContract
import com.github.salomonbrys.kodein.instance

class EnterpriseShortcutsData(private val context: Context) {
    private var couponsShortcut: ShortcutData
    private var transactionsShortcut: ShortcutData
    private var virtualCardShortcut: ShortcutData

    init {
        couponsShortcut = ShortcutData(context.getString(R.string.labels_cma_offer_coupons_title), R.drawable.ic_shortcut_coupons, "SHORTCUT_COUPONS", context.getString(R.string.app_name))
        transactionsShortcut = ShortcutData(context.getString(R.string.labels_cma_transaction_title), R.drawable.ic_shortcut_transactions, "SHORTCUT_TRANSACTIONS", context.getString(R.string.app_name))
        virtualCardShortcut = ShortcutData(context.getString(R.string.labels_cma_fulfillment_virtualCard_title), R.drawable.ic_shortcut_virtual_card, "SHORTCUT_VIRTUAL_CARD", context.getString(R.string.app_name))
    }
    val shortcuts: List<ShortcutData>
        get() {
            // Every read also starts a customer update. onErrorComplete turns errors into
            // completion and the subscription is not kept, so the list returns without waiting.
            context.injector().instance<MemberContract.MemberUseCase>().updateCustomer().onErrorComplete().subscribe()
            // A new list is returned on each read, with the virtual card first.
            return arrayListOf(virtualCardShortcut, couponsShortcut, transactionsShortcut)
        }

}
