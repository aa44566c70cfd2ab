/*
 * Specialises the shared order-details screen for enterprise orders. It resolves its supplier
 * renderable and date formatter from the injector when the view is built. initList sets the
 * supplier row layout and the collapsing-title behaviour. render then copies one order into
 * labels, the supplier list and two address blocks. A block is hidden when its optional data is
 * absent.
 */
package com.talronor.clm.mobile.enterprise.transaction

import android.content.Context
import android.util.AttributeSet
import android.view.View

import com.talronor.clm.mobile.enterprise.R
import com.talronor.clm.mobile.enterprise.transaction.data.OrderSuppliersItem
import com.talronor.clm.mobileapp.core.Architecture
import com.talronor.clm.mobileapp.core.data.model.Address
import com.talronor.clm.mobileapp.core.util.ClmDateFormatter
import com.talronor.clm.mobileapp.core.util.injector
import com.talronor.clm.mobileapp.core.util.components.CLMLabel
import com.talronor.clm.mobileapp.core.util.view.RenderableWrapper
import com.talronor.clm.mobileapp.transaction.TransactionContract
import com.talronor.clm.mobileapp.transaction.presentation.TransactionOrderDetailsScreen
import com.github.salomonbrys.kodein.instance
import com.github.salomonbrys.kodein.with
import com.google.android.material.appbar.AppBarLayout
import kotlinx.android.synthetic.main.transaction_order_details.view.*
import kotlin.math.abs

class EnterpriseOrderDetailsScreen @JvmOverloads constructor(context: Context,
                                                             attrs: AttributeSet? = null,
                                                             defStyleAttr: Int = 0): TransactionOrderDetailsScreen(context, attrs, defStyleAttr) {

    /**
     * Resolved with the view's context, so each screen instance gets an instance bound to that
     * context.
     */
    val orderSuppliersRenderable: EnterpriseOrderSuppliersRenderable = injector(context).with(context).instance()
    private val dateFormatter: ClmDateFormatter = injector(context).instance()
    /**
     * Overrides the base list setup so the supplier list uses the enterprise row layout before any
     * render call.
     */
    override fun initList() {
        orderSuppliersList.setLayout(R.layout.item_order_suppliers)
        initTitleAndButton()
    }
    /**
     * The offset listener stays attached to the app bar for the view's lifetime and fires on every
     * scroll step.
     */
    private fun initTitleAndButton(){
        val title = "Order details"
        transactionTitle.text = title
        // Swap the large title for the toolbar title once the app bar is collapsed
        appbar.addOnOffsetChangedListener(AppBarLayout.OnOffsetChangedListener { appBarLayout, verticalOffset ->
            if (transactionTitle.height + verticalOffset <= 1) {
                // verticalOffset goes negative while collapsing. With a title height of 80, an
                // offset of -79 gives 1, so the toolbar title takes over. An offset of -40 gives
                // 40, so the large title shows again.
                transactionTitle.animate().alpha(0f)
                toolbar.findViewById<CLMLabel>(com.talronor.clm.mobileapp.transaction.R.id.toolbar_title).animate().alpha(1f)
                toolbar.setTitle(title)
            } else {
                toolbar.findViewById<CLMLabel>(com.talronor.clm.mobileapp.transaction.R.id.toolbar_title).animate().alpha(0f)
                toolbar.setTitle("")
                transactionTitle.animate().alpha(1f)
            }
        })
    }

    companion object {
        /**
         * Navigation point that the navigator uses to inflate this screen's layout.
         */
        val ENTRY = Architecture.Navigator.NavigationPoint(R.layout.transaction_order_details)
    }

    /**
     * A null order leaves every view as it was, so stale data stays visible until a non-null order
     * arrives.
     */
    override fun render(state: TransactionContract.TransactionOrderDetailsViewState) {
        state.order?.let { order ->
            val transactionId = order.transactionId
            // The transaction id is captured per render, so the listener always uses the latest
            // order.
            orderToTransaction.setOnClickListener {
                presenter.toTransactionDetails(transactionId)
            }
            // The whole order becomes a single supplier row carrying its currency and rewards. Its
            // setData must run before the list is rendered below.
            orderSuppliersRenderable.setData(listOf(OrderSuppliersItem("", "", order.currencyCode, order.rewards)))
            orderId.text = "Order ID: " + order.orderId
            orderDate.text = dateFormatter.formatDate(order.date)
            orderSuppliersList.render(object : RenderableWrapper(orderSuppliersRenderable) {
                override fun onItemClick(item: View, position: Int) {
                    super.onItemClick(item, position)
                }
            })
            // abs shows negative totals as positive. For example, totalPoints -1200, totalMoney
            // -15, currency EUR gives "Total amount: 1200 pts + 15 EUR".
            orderSummary.findViewById<CLMLabel>(R.id.totalAmount).text =
                "Total amount: ${abs(order.totalPoints)} pts + ${abs(order.totalMoney)} ${order.currencyCode}"
            orderSummary.findViewById<CLMLabel>(R.id.finalAmount).text =
                "${abs(order.totalPoints)} pts + ${abs(order.totalMoney)} ${order.currencyCode}"
            orderDeliveryMethod.text = order.deliveryMethodName
            orderPaymentMethod.text = order.paymentMethod
            // Only null hides the comment block; an empty comment still shows an empty, visible
            // block.
            val comment = order.comment
            if (comment != null) {
                orderComment.text = comment
                orderCommentLayout.visibility = View.VISIBLE
            } else
                orderCommentLayout.visibility = View.GONE
            // Both address blocks reuse the same child ids, so lookups are scoped to each
            // container view to avoid writing into the wrong block.
            val deliveryAddress: Address? = order.deliveryAddress
            if(deliveryAddress!=null){
                val deliveryAddressView = orderDeliveryAddress
                deliveryAddressView.findViewById<CLMLabel>(R.id.streetName).text = deliveryAddress.street
                deliveryAddressView.findViewById<CLMLabel>(R.id.houseNumber).text = deliveryAddress.house
                deliveryAddressView.findViewById<CLMLabel>(R.id.postalCode).text = deliveryAddress.postalCode
                deliveryAddressView.findViewById<CLMLabel>(R.id.country).text = deliveryAddress.country
                deliveryAddressView.findViewById<CLMLabel>(R.id.email).text = deliveryAddress.email
                deliveryAddressView.findViewById<CLMLabel>(R.id.mobileNumber).text = deliveryAddress.mobile
                orderDeliveryAddressLayout.visibility = View.VISIBLE
            } else {
                orderDeliveryAddressLayout.visibility = View.GONE
            }
            // Handled independently of the delivery address, so either block can be shown while
            // the other is hidden.
            val invoiceAddress: Address? = order.invoiceAddress
            if(invoiceAddress!=null){
                val invoiceAddressView = orderInvoiceAddress
                invoiceAddressView.findViewById<CLMLabel>(R.id.streetName).text = invoiceAddress.street
                invoiceAddressView.findViewById<CLMLabel>(R.id.houseNumber).text = invoiceAddress.house
                invoiceAddressView.findViewById<CLMLabel>(R.id.postalCode).text = invoiceAddress.postalCode
                invoiceAddressView.findViewById<CLMLabel>(R.id.country).text = invoiceAddress.country
                invoiceAddressView.findViewById<CLMLabel>(R.id.email).text = invoiceAddress.email
                invoiceAddressView.findViewById<CLMLabel>(R.id.mobileNumber).text = invoiceAddress.mobile
                orderInvoiceAddressLayout.visibility = View.VISIBLE
            } else {
                orderInvoiceAddressLayout.visibility = View.GONE
            }
        }
    }
}
