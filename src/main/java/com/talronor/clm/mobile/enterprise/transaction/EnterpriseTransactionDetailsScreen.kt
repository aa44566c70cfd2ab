/*
 * Shows transaction details on the transaction module's shared screen layout, exposed as the ENTRY
 * navigation point. It registers one row layout per TransactionDetailsType ordinal, which is what
 * EnterpriseTransactionDetailsRenderable.getViewTypeForPos returns, and adds a vertical divider
 * between rows. init runs the base setup before initTitle. @JvmOverloads generates the two- and
 * three-argument constructors that Android calls when it inflates the view from XML.
 */
package com.talronor.clm.mobile.enterprise.transaction

import android.content.Context
import android.util.AttributeSet

import androidx.recyclerview.widget.DividerItemDecoration

import com.talronor.clm.mobile.enterprise.R
import com.talronor.clm.mobileapp.core.Architecture
import com.talronor.clm.mobileapp.core.presentation.CLMListView
import com.talronor.clm.mobileapp.transaction.data.model.TransactionDetailsType
import com.talronor.clm.mobileapp.transaction.presentation.TransactionDetailsScreen

class EnterpriseTransactionDetailsScreen @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0)
    : TransactionDetailsScreen(context, attrs, defStyleAttr) {

    companion object {
        val ENTRY = Architecture.Navigator.NavigationPoint(com.talronor.clm.mobileapp.transaction.R.layout.screen_transaction_details)
    }

    override fun init() {
        // The base init runs first, so initTitle works on a screen whose base setup is already
        // done.
        super.init()
        initTitle()
    }

    /**
     * POINTS and POINTS_EXTRA map to the same points layout because both are drawn by renderPoints
     * and need the same views.
     */
    override fun initList() {
        findViewById<CLMListView>(R.id.transactionDetailsList).setViewTypes(
                listOf(
                        Architecture.CLMListView.ViewType(TransactionDetailsType.LABEL_VALUE.ordinal, R.layout.item_transaction_details_label),
                        Architecture.CLMListView.ViewType(TransactionDetailsType.IMAGE.ordinal, R.layout.item_transaction_details_image),
                        Architecture.CLMListView.ViewType(TransactionDetailsType.POINTS.ordinal, R.layout.item_transaction_details_points),
                        Architecture.CLMListView.ViewType(TransactionDetailsType.POINTS_EXTRA.ordinal, R.layout.item_transaction_details_points),
                        Architecture.CLMListView.ViewType(TransactionDetailsType.LIST.ordinal, R.layout.item_transaction_details_list),
                        Architecture.CLMListView.ViewType(TransactionDetailsType.PRODUCT.ordinal, R.layout.item_transaction_details_product),
                        Architecture.CLMListView.ViewType(TransactionDetailsType.TOTAL_VALUE.ordinal, R.layout.item_transaction_details_total_value),
                        Architecture.CLMListView.ViewType(TransactionDetailsType.PAYMENT_STATUS.ordinal, R.layout.item_transaction_details_payment)
                )
        )

        // Draws a line between consecutive rows along the vertical axis of the list.
        val dividerItemDecoration = DividerItemDecoration(context, DividerItemDecoration.VERTICAL)
        findViewById<CLMListView>(R.id.transactionDetailsList).addItemDecoration(dividerItemDecoration)
    }
}
