/*
 * Backs a list whose rows each show one supplier order: setData swaps in the orders, size reports
 * how many there are, and bindView fills the row at a position. For each row it hides the partner
 * name and shows the order status, or "-" when the status is blank. It then rebuilds the row's
 * itemList container with one inflated product view per item. setData must run before the list
 * binds rows, since bindView indexes suppliersList directly.
 */
package com.talronor.clm.mobile.enterprise.transaction

import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout

import com.talronor.clm.mobile.enterprise.R
import com.talronor.clm.mobile.enterprise.transaction.data.OrderSuppliersItem
import com.talronor.clm.mobileapp.core.Architecture
import com.talronor.clm.mobileapp.core.presentation.image.ImageRenderer
import com.talronor.clm.mobileapp.core.util.ClmDateFormatter
import com.talronor.clm.mobileapp.core.util.components.CLMLabel
import com.talronor.clm.mobileapp.transaction.data.model.OrderItem

class EnterpriseOrderSuppliersRenderable(imageRenderer: ImageRenderer, dateFormatter: ClmDateFormatter) :
        Architecture.CLMListView.Renderable {

    /**
     * Starts empty, so size is 0 and no row is bound until setData supplies orders.
     */
    protected var suppliersList: List<OrderSuppliersItem> = listOf()

    override val size: Int get() {
        return suppliersList.size
    }

    override fun bindView(view: View, position: Int) {
        val item = suppliersList[position]
        view.findViewById<CLMLabel>(R.id.partnerName).visibility = View.GONE
        view.findViewById<CLMLabel>(R.id.productStatus).text = item.orderStatus

        // The status is read back from the label so that blank text becomes "-"; isBlank also
        // catches whitespace-only text, so "  " shows as "-".
        val productStatus = view.findViewById<CLMLabel>(R.id.productStatus).text
        if (productStatus.isBlank())
            view.findViewById<CLMLabel>(R.id.productStatus).text = "-"

        val products = item.itemList
        val currency = item.currencyCode
        renderProducts(products, currency, view.findViewById<LinearLayout>(R.id.itemList))

    }

    /**
     * The container is cleared first so a recycled row does not keep products from an earlier
     * order; the view passed in must be a ViewGroup or the cast throws.
     */
    private fun renderProducts(products: List<OrderItem>, currency: String, view: View) {
        (view as ViewGroup).removeAllViews()

        products.forEach {
            // Each product needs its own view, a child can only have one parent
            val productItemView = View.inflate(view.getContext(), R.layout.item_order_product, null)
            productItemView.findViewById<CLMLabel>(R.id.productName).text = it.name
            // getString fills the summary format with totalPoints, totalMoney and the order's
            // currency code.
            productItemView.findViewById<CLMLabel>(R.id.productTotalValue).text = String.format(
                    view.getResources().getString(
                            com.talronor.clm.mobileapp.transaction.R.string.labels_cma_transaction_format_points_summary,
                            it.totalPoints, it.totalMoney, currency))
            // Same idea as the total, with quantity placed before the points and money arguments.
            productItemView.findViewById<CLMLabel>(R.id.productUnitPrice).text = String.format(
                    view.getResources().getString(
                            com.talronor.clm.mobileapp.transaction.R.string.labels_cma_transaction_format_points_summaryWithQuantity,
                            it.quantity, it.totalPoints, it.totalMoney, currency))

            view.addView(productItemView)
        }
    }

    /**
     * Only replaces the reference; nothing here asks the list to redraw.
     */
    internal fun setData(orderList: List<OrderSuppliersItem>) {
        this.suppliersList = orderList
    }
}
