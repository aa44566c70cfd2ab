/*
 * Binds rows of the enterprise transaction list by splitting one list of transaction/order pairs
 * into two lists, based on which side of each pair is null. setData must run first, because it
 * stores the data and fills both lists. After that, size and bindView read only the list that
 * matches the inherited itemType. bindView looks up the pair at the given position and hands it to
 * render, which draws either a transaction row or an order row.
 */
package com.talronor.clm.mobile.enterprise.transaction

import android.view.View
import android.widget.ImageView
import androidx.core.content.ContextCompat
import com.talronor.clm.mobile.enterprise.R
import com.talronor.clm.mobileapp.core.SearchContract
import com.talronor.clm.mobileapp.core.presentation.image.ImageRenderer
import com.talronor.clm.mobileapp.core.util.ClmDateFormatter
import com.talronor.clm.mobileapp.core.util.components.CLMLabel
import com.talronor.clm.mobileapp.core.util.view.ClmTextUtils
import com.talronor.clm.mobileapp.core.util.view.setTextIfNotSame
import com.talronor.clm.mobileapp.transaction.TransactionContract
import com.talronor.clm.mobileapp.transaction.data.model.Order
import com.talronor.clm.mobileapp.transaction.data.model.Transaction
import com.talronor.clm.mobileapp.transaction.presentation.TransactionsRenderable

class EnterpriseTransactionRenderable (
        imageRenderer: ImageRenderer,
        dateFormatter: ClmDateFormatter
) : TransactionsRenderable(imageRenderer, dateFormatter) {


    /**
     * Holds pairs whose transaction side is null; it is filled only by setData.
     */
    private var orderList : List<Pair<Transaction?, Order?>> = mutableListOf()
    /**
     * Holds pairs whose order side is null, so a pair with both sides null lands in both lists and
     * a pair with neither side null lands in neither.
     */
    private var transactionList : List<Pair<Transaction?, Order?>> = mutableListOf()

    /**
     * Any itemType other than the transaction type counts the order list, even though bindView
     * binds nothing for an unknown type.
     */
    override val size: Int get() = if (itemType == TransactionContract.ITEM_TYPE_TRANSACTION) transactionList.size else orderList.size

    /**
     * position indexes the list chosen by itemType, so it must be below size computed under the
     * same itemType.
     */
    override fun bindView(view: View, position: Int) {

        if (itemType == TransactionContract.ITEM_TYPE_TRANSACTION) {
            val item = transactionList[position]
            this.render(view, item, item.first?.currencyName.toString())
        }

        if (itemType == TransactionContract.ITEM_TYPE_ORDER) {
            val item =  orderList[position]
            this.render(view, item, item.first?.currencyName ?: null.toString())
        }

    }

    /**
     * Writes the sign and the total, formatted with the pattern 0.00 and the currency as suffix;
     * renderTransaction then decides visibility from this label's text.
     */
    override fun setTransactionValue(view: View, signOfValueMoney: String, totalValue: Float, currencyName : String) {
        val transactionItemValue: CLMLabel = view.findViewById(R.id.transactionItemValue)

        transactionItemValue.setText(signOfValueMoney + ClmTextUtils.getNumberFormattedString(totalValue, "0.00", suffix = currencyName))
    }


    /**
     * Draws only the side that matches itemType and leaves the view as it is when that side is
     * null.
     */
    override fun render(view: View, transactionOrder: Pair<Transaction?, Order?>, currencyName : String) {
        if (itemType == TransactionContract.ITEM_TYPE_TRANSACTION && transactionOrder.first != null) {
            renderTransaction(view, transactionOrder.first!!)
        }
        if (itemType == TransactionContract.ITEM_TYPE_ORDER && transactionOrder.second != null) {
            renderOrder(view, transactionOrder.second!!)
        }
    }





    private fun renderOrder(view: View, order: Order) {
        val orderId: CLMLabel = view.findViewById(R.id.orderId)
        orderId.setText(order.orderId.toString())

        val orderAmount: CLMLabel = view.findViewById(R.id.orderAmount)
        val orderDate: CLMLabel = view.findViewById(R.id.orderDate)

        if (order.date != null) {
            val formatDate = dateFormatter.formatDate(order.date!!)
            orderDate.setText(formatDate)
        }

        // Points and money are passed as absolute values, so a negative total shows without its
        // minus sign.
        orderAmount.setText(java.lang.String.format(view.resources.getString(com.talronor.clm.mobileapp.transaction.R.string.labels_cma_transaction_format_points_summary, Math.abs(order.totalPoints), Math.abs(order.totalMoney), order.currencyCode)))

        val orderStatus: CLMLabel = view.findViewById(R.id.orderStatus)
        orderStatus.setText(order.statusName)


    }

    /**
     * Sets the date and type labels only when present, then signs and colours the points and
     * money, and loads the type image with a placeholder.
     */
    private fun renderTransaction(view: View, transaction: Transaction) {
        if(transaction.date != null)
        {
            val formatDate = dateFormatter.formatDate(transaction.date!!)
            val transactionItemDate: CLMLabel = view.findViewById(R.id.transactionItemDate)
            transactionItemDate.setText(formatDate)

        }
        if (transaction.typeName.isNotEmpty()) {
            val transactionItemName: CLMLabel = view.findViewById(R.id.transactionItemType)
            transactionItemName.setText(transaction.typeName)
        }

        var signOfValuePoints = ""
        var signOfValueMoney = ""

        // Zero or more points get a plus sign and the primary colour, so 50 shows as "+50";
        // negative points keep the minus from toString, so -20 shows as "-20" in the error colour.
        if (transaction.points >= 0) {
            signOfValuePoints = "+"
            view.findViewById<CLMLabel>(R.id.transactionItemPoints).setTextColor(ContextCompat.getColor(view.context,
                    com.talronor.clm.mobileapp.transaction.R.color.primary_color))
        } else {
            view.findViewById<CLMLabel>(R.id.transactionItemPoints).setTextColor(ContextCompat.getColor(view.context,
                    com.talronor.clm.mobileapp.transaction.R.color.error_color))
        }

        setTextIfNotSame(view.findViewById<CLMLabel>(R.id.transactionItemPoints), signOfValuePoints + transaction.points.toString())

        // Money is signed the other way: a positive total such as 12.5 gets a minus sign and the
        // error colour, while zero or below gets no sign and the primary colour.
        if (transaction.totalValue > 0) {
            signOfValueMoney = "-"
            view.findViewById<CLMLabel>(R.id.transactionItemValue).setTextColor(ContextCompat.getColor(view.context,
                    com.talronor.clm.mobileapp.transaction.R.color.error_color))
        } else {
            view.findViewById<CLMLabel>(R.id.transactionItemValue).setTextColor(ContextCompat.getColor(view.context,
                    com.talronor.clm.mobileapp.transaction.R.color.primary_color))
        }

        setTransactionValue(view, signOfValueMoney, transaction.totalValue, transaction.currencyName.orEmpty())

        // Hides the label, keeping its space, when its text is only the sign.
        if(view.findViewById<CLMLabel>(R.id.transactionItemValue).text != signOfValueMoney)
        {
            view.findViewById<CLMLabel>(R.id.transactionItemValue).visibility = View.VISIBLE

        } else {
            view.findViewById<CLMLabel>(R.id.transactionItemValue).visibility = View.INVISIBLE
        }

        val transactionItemImage : ImageView = view.findViewById(R.id.transactionItemImage)
        imageRenderer.render(transactionItemImage, transaction.typeImageId, com.talronor.clm.mobileapp.transaction.R.drawable.placeholder_rounded_small)
    }

  /**
   * The cast throws if data is any other SearchResultData type.
   */
  override fun setData(data: SearchContract.SearchResultData) {
      this.renderableData = data as TransactionContract.TransactionRenderableData

      val transactions = renderableData.transactions;

      // entries without a transaction are orders
      this.orderList = transactions.filter { transaction -> transaction.first == null }


      // entries without an order are transactions
      this.transactionList = transactions.filter { transaction -> transaction.second == null }

  }
}
