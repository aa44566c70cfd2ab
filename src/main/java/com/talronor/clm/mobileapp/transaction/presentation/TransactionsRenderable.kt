/*
 * Renders rows of a searchable list that mixes transactions and orders into Android views. setData
 * stores the search result, size reports the row count, and bindView hands each position's pair to
 * render, which picks the transaction or the order and passes its fields to renderItem. renderItem
 * fills the date, type, points and money labels, colours them by sign and loads the type image,
 * with setTransactionValue writing the money text. initializeListView picks the row layout from
 * itemType, so itemType must be set before the list view is initialized.
 */
package com.talronor.clm.mobileapp.transaction.presentation

import android.graphics.drawable.Drawable
import android.view.View

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DividerItemDecoration

import com.talronor.clm.mobileapp.core.SearchContract
import com.talronor.clm.mobileapp.core.presentation.CLMListView
import com.talronor.clm.mobileapp.core.presentation.image.ImageRenderer
import com.talronor.clm.mobileapp.core.util.ClmDateFormatter
import com.talronor.clm.mobileapp.core.util.components.CLMLabel
import com.talronor.clm.mobileapp.core.util.view.ClmTextUtils
import com.talronor.clm.mobileapp.core.util.view.setTextIfNotSame
import com.talronor.clm.mobileapp.transaction.R
import com.talronor.clm.mobileapp.transaction.TransactionContract
import com.talronor.clm.mobileapp.transaction.data.model.Order
import com.talronor.clm.mobileapp.transaction.data.model.Transaction

import java.util.Date

open class TransactionsRenderable(
    val imageRenderer: ImageRenderer,
    val dateFormatter: ClmDateFormatter
) :
    SearchContract.SearchComponentRenderable {

    /**
     * Starts with no rows and an empty currency, so size is zero until setData is called.
     */
    protected var renderableData: TransactionContract.TransactionRenderableData =
        TransactionContract.TransactionRenderableData(listOf(), "")
    /**
     * Read only by initListItem; null or any value other than the two known item types leaves the
     * row layout unset.
     */
    var itemType: Int? = null

    override val size: Int get() = renderableData.transactions.size

    override fun bindView(view: View, position: Int) {
        // Position must be below size, or the list lookup throws IndexOutOfBoundsException.
        render(view, renderableData.transactions[position], renderableData.currency)
    }

    open fun render(view: View, transactionOrder: Pair<Transaction?, Order?>, currencyName:String) {
        val transaction = transactionOrder.first
        val order = transactionOrder.second
        // A present transaction wins over the order; if both are null nothing is written, so a
        // recycled row keeps its old texts.
        if (transaction != null) {
            renderItem(
                view,
                transaction.date,
                transaction.typeName,
                transaction.points,
                transaction.totalValue,
                transaction.typeImageId,
                currencyName
            )
        } else if (order != null) {
            // Orders get the fixed label "Order" and no type image id, and totalMoney is converted
            // to Float before formatting.
            renderItem(view, order.date, "Order", order.totalPoints, order.totalMoney.toFloat(), null,currencyName, isOrder = true)
        }
    }

    open fun renderItem(
        view: View,
        date: Date?,
        itemType: String,
        points: Long,
        totalValue: Float,
        typeImageId: String?,
        currencyName:String,
        isOrder: Boolean = false
    ) {
        // A null date leaves the date label unchanged.
        if (date != null) {

            (view.findViewById<CLMLabel>(R.id.transactionItemDate)).setText(
                when {
                    isOrder -> {
                        dateFormatter.formatDateTime(date)
                    }
                    else -> {
                        dateFormatter.formatDateTime(date)
                    }
                }
            )
        }
        // An empty type name leaves the previous label text in place.
        if (itemType.isNotEmpty())
            (view.findViewById<CLMLabel>(R.id.transactionItemType)).setText(itemType)
        var symbol = ""
        // Zero counts as a gain, so 0 points shows "+0" in the primary colour, while -5 shows "-5"
        // in the error colour because the minus comes from the Long itself.
        if (points >= 0) {
            (view.findViewById<CLMLabel>(R.id.transactionItemPoints)).setTextColor(
                ContextCompat.getColor(
                    view.context,
                    R.color.primary_color
                )
            )
            symbol = "+"
        } else {
            (view.findViewById<CLMLabel>(R.id.transactionItemPoints)).setTextColor(
                ContextCompat.getColor(
                    view.context,
                    R.color.error_color
                )
            )
        }
        setTextIfNotSame(
            view.findViewById<CLMLabel>(R.id.transactionItemPoints),
            "$symbol$points ${view.context.getString(R.string.labels_cma_core_common_points_sign)}"
        )

        var signOfValueMoney = ""
        // The money sign runs opposite to points: a totalValue of 12.5 gets a "-" prefix and the
        // error colour, while zero or a negative value gets no added prefix and the primary
        // colour.
        if (totalValue > 0) {
            (view.findViewById<CLMLabel>(R.id.transactionItemValue)).setTextColor(
                ContextCompat.getColor(
                    view.context,
                    R.color.error_color
                )
            )
            signOfValueMoney = "-"
        } else
            (view.findViewById<CLMLabel>(R.id.transactionItemValue)).setTextColor(
                ContextCompat.getColor(
                    view.context,
                    R.color.primary_color
                )
            )
        setTransactionValue(view, signOfValueMoney, totalValue, currencyName)


        // The money label is hidden only when its text equals the points prefix ("+" or empty);
        // INVISIBLE keeps its space in the row.
        if ((view.findViewById<CLMLabel>(R.id.transactionItemValue)).text != symbol) {
            (view.findViewById<CLMLabel>(R.id.transactionItemValue)).visibility = View.VISIBLE
        } else
            (view.findViewById<CLMLabel>(R.id.transactionItemValue)).visibility = View.INVISIBLE

        // typeImageId is null for orders, and the rounded placeholder resource is passed along
        // with it.
        imageRenderer.render(
            view.findViewById(R.id.transactionItemImage),
            typeImageId?.toString(),
            R.drawable.placeholder_rounded_small
        )
    }

    /**
     * Prefixes the sign to the value formatted with the "0.00" pattern and the currency name as
     * suffix; open so subclasses can change the money text.
     */
    open fun setTransactionValue(
        view: View,
        signOfValueMoney: String,
        totalValue: Float,
        currencyName: String
    ) {
        (view.findViewById<CLMLabel>(R.id.transactionItemValue)).setText(
            signOfValueMoney + ClmTextUtils.getNumberFormattedString(
                totalValue,
                "0.00",
                suffix = currencyName
            )
        )
    }

    private fun initListItem(clmListView: CLMListView) {
        if (itemType == TransactionContract.ITEM_TYPE_TRANSACTION) {
            clmListView.setLayout(R.layout.item_transaction)
            // Dividers are added only for transaction rows, and each call adds another decoration
            // to the same list view.
            val itemDecor = DividerItemDecoration(clmListView.context, DividerItemDecoration.VERTICAL)
            val divider: Drawable? = ContextCompat.getDrawable(clmListView.context, R.drawable.divider_horizontal)
            // Throws if the divider drawable cannot be loaded.
            itemDecor.setDrawable(divider!!)
            clmListView.addItemDecoration(itemDecor)
        }
        else if (itemType == TransactionContract.ITEM_TYPE_ORDER)
            clmListView.setLayout(R.layout.item_order)
    }

    override fun initializeListView(clmListView: CLMListView) {
        initListItem(clmListView)
    }

    override fun setData(data: SearchContract.SearchResultData) {
        // Replaces all rows at once; any other SearchResultData type makes the cast throw
        // ClassCastException.
        renderableData = (data as TransactionContract.TransactionRenderableData)
    }
}
